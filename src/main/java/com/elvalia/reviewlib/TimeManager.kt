/*
 * Keeps the last review-check timestamp in private shared preferences and decides from it whether
 * a new request is due.
 */
package com.elvalia.reviewlib

import android.content.Context
import android.content.SharedPreferences

class TimeManager(context: Context) {

    private val sharedPreferences: SharedPreferences by lazy {
        context.getSharedPreferences("review_lib_preferences", Context.MODE_PRIVATE)
    }

    /**
     * One lazily created editor is reused for every save; `apply` writes asynchronously.
     */
    private val editor: SharedPreferences.Editor by lazy { sharedPreferences.edit() }

    fun shouldRequest(reviewRequestData: ReviewRequestData): Boolean {
        // A value of 0 means nothing has been saved yet.
        val lastSavedTime = sharedPreferences.getLong("last_time_checked", 0L)

        // first launch handle, save current time instead of showing ask popup
        if (lastSavedTime == 0L && reviewRequestData.isFirstTimeOnly) {
            saveLastCheckedTime()
            return false
        }

        // Compares in milliseconds; for example, with a saved value of 1,000,000 and a duration of
        // 86,400,000, it returns true once now exceeds 87,400,000. With no saved time and
        // isFirstTimeOnly false, the sum is just the duration, so a request is allowed at once.
        return lastSavedTime + reviewRequestData.duration < System.currentTimeMillis()
    }

    fun saveLastCheckedTime() {
        editor.putLong("last_time_checked", System.currentTimeMillis())
        editor.apply()
    }
}
