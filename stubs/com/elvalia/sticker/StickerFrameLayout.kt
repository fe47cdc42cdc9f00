// Stand-in for the sticker library's container (com.elvalia.sticker.StickerFrameLayout): the frame
// that holds the sticker views.
package com.elvalia.sticker

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class StickerFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs)
