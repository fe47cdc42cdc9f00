// Stand-in for the billing library's PurchaseSession (lib.studio.billing): there is no billing service
// here, so it always answers unpaid; only test code may set `paid`.
package lib.studio.billing

import android.content.Context
import com.elvalia.billinglib.PurchaseResult
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class PurchaseSession private constructor() {

    /** What the billing stand-in answers; false unless test code sets it. */
    @Volatile
    var paid = false

    private val purchased = BehaviorSubject.createDefault(false)

    /** Asks the billing stand-in again and publishes its answer. */
    fun refresh() {
        purchased.onNext(paid)
    }

    fun observePurchased(productId: String): Observable<Boolean> = purchased.hide()

    fun purchase(productId: String?): PurchaseResult {
        refresh()
        return if (paid) PurchaseResult.PURCHASED else PurchaseResult.ERROR
    }

    companion object {
        @Volatile
        private var instance: PurchaseSession? = null

        fun getInstance(context: Context): PurchaseSession =
            instance ?: synchronized(this) { instance ?: PurchaseSession().also { instance = it } }
    }
}
