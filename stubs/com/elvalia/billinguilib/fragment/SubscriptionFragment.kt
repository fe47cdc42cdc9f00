// Stand-in for the billing UI library's SubscriptionFragment (com.elvalia.billinguilib.fragment): a plain
// subscription screen with Subscribe and Close. Subscribe asks the billing stand-in (PurchaseSession),
// which answers unpaid.
package com.elvalia.billinguilib.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.elvalia.billinglib.PurchaseResult
import com.elvalia.holiday.R
import lib.studio.billing.PurchaseSession

class SubscriptionFragment : Fragment() {

    private var onPurchaseResult: ((PurchaseResult) -> Unit)? = null
    private var onClose: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val config = arguments?.getSerializable(KEY_CONFIG) as SubscriptionConfig?
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            isClickable = true
            setBackgroundColor(Color.rgb(33, 33, 33))
            addView(TextView(context).apply {
                setText(R.string.home_subscription_title)
                setTextColor(Color.WHITE)
                textSize = 24f
            })
            addView(TextView(context).apply {
                setText(R.string.home_subscription_text)
                setTextColor(Color.WHITE)
            })
            addView(Button(context).apply {
                setText(R.string.home_subscription_subscribe)
                setOnClickListener {
                    val result = PurchaseSession.getInstance(context).purchase(config?.productId)
                    if (result != PurchaseResult.PURCHASED) {
                        Toast.makeText(context, R.string.home_subscription_unavailable, Toast.LENGTH_SHORT).show()
                    }
                    onPurchaseResult?.invoke(result)
                }
            })
            addView(Button(context).apply {
                setText(R.string.home_subscription_close)
                setOnClickListener { onClose?.invoke() }
            })
        }
    }

    companion object {
        private const val KEY_CONFIG = "subscription_config"

        fun show(
            fragmentManager: FragmentManager,
            containerId: Int,
            config: SubscriptionConfig,
            onPurchaseResult: (PurchaseResult) -> Unit,
            onClose: () -> Unit
        ) {
            val fragment = SubscriptionFragment().apply {
                arguments = Bundle().apply { putSerializable(KEY_CONFIG, config) }
                this.onPurchaseResult = onPurchaseResult
                this.onClose = onClose
            }
            fragmentManager.beginTransaction()
                .add(containerId, fragment)
                .addToBackStack("subscription")
                .commitAllowingStateLoss()
        }
    }
}
