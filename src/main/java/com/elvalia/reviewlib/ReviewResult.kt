/*
 * Outcomes of a review request: three values, no other data.
 */
package com.elvalia.reviewlib

enum class ReviewResult {
    EARLY_RETURN,
    COMPLETE,
    FAILURE
}
