package com.elvalia.portraitlib.saver

/**
 * Where a bitmap was saved; an empty result has no path.
 */
data class BitmapSaveResult(val savedPath: String?) {
    companion object {
        @JvmStatic
        fun empty() = BitmapSaveResult(null)
    }
}
