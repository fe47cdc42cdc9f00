package app.image.portrait.util.onboarding

import android.content.Context
import com.elvalia.portraitlib.util.onboarding.OnBoardType

/**
 * Remembers in preferences, per onboarding type, that the user has touched its hint.
 */
class BoardHelper(context: Context) {

    private val preferences =
        context.applicationContext.getSharedPreferences("portrait_onboarding", Context.MODE_PRIVATE)

    fun isCompleted(type: OnBoardType) = preferences.getBoolean(type.name, false)

    fun markTouched(type: OnBoardType) {
        preferences.edit().putBoolean(type.name, true).apply()
    }
}
