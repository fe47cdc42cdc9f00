/*
 * Asks for the Play in-app review flow when `TimeManager` allows it, and reports the outcome
 * through a single callback. A gated call reports EARLY_RETURN synchronously. Otherwise the review
 * info is requested, the flow is launched on the activity, and the time is saved when the launch
 * completes, so the listener must be set before `requestReview`.
 */
package com.elvalia.reviewlib

import android.app.Activity
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory

class InAppReview(
    private val activity: Activity,
) {

    private val reviewManager: ReviewManager by lazy { ReviewManagerFactory.create(activity.applicationContext) }

    private val timeManager: TimeManager by lazy { TimeManager(activity) }

    /**
     * Only one listener is kept; each set replaces the last, and results are dropped while it is
     * null.
     */
    private var resultListener: ((ReviewResult) -> Unit)? = null

    fun requestReview(reviewRequestData: ReviewRequestData) {
        val shouldRequest = timeManager.shouldRequest(reviewRequestData)
        if (!shouldRequest) {
            resultListener?.let { it(ReviewResult.EARLY_RETURN) }
            return
        }

        val reviewManagerTask = reviewManager.requestReviewFlow()
        reviewManagerTask.addOnCompleteListener { request ->
            if (request.isSuccessful) {
                val flow = reviewManager.launchReviewFlow(activity, request.result)
                flow.addOnCompleteListener {
                    // The timestamp is saved once the flow finishes, since the Play API does not
                    // reveal whether a review was actually shown.
                    timeManager.saveLastCheckedTime()
                    resultListener?.let { it(ReviewResult.COMPLETE) }
                }
                flow.addOnFailureListener {
                    resultListener?.let { it(ReviewResult.FAILURE) }
                }
            } else {
                resultListener?.let { it(ReviewResult.FAILURE) }
            }
        }
    }

    fun setOnReviewResultListener(onReviewResultListener: (ReviewResult) -> Unit) {
        resultListener = onReviewResultListener
    }
}
