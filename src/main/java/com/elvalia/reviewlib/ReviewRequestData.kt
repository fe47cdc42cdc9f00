package com.elvalia.reviewlib

/**
 * What a review request asks for: [duration] is the least time in milliseconds between two
 * review flows, [isFirstTimeOnly] makes the very first request only record the time.
 */
data class ReviewRequestData(
    val duration: Long,
    val isFirstTimeOnly: Boolean,
)
