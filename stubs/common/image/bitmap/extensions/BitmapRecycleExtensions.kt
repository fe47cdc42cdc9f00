// Stands in for the bitmap extensions library (common.image.bitmap.extensions): only ifNotRecycled.
package common.image.bitmap.extensions

import android.graphics.Bitmap

/** Runs [block] with this bitmap when it is not null and not recycled. */
inline fun Bitmap?.ifNotRecycled(block: (Bitmap) -> Unit) {
    if (this != null && !isRecycled) block(this)
}
