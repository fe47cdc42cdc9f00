// Stand-in for the sticker library's sticker (com.elvalia.sticker.StickerView): a bitmap drawn at its
// position through the canvas matrix.
package com.elvalia.sticker

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import com.elvalia.canvastext.DecorateView

class StickerView(context: Context, val stickerBitmap: Bitmap) : DecorateView(context) {

    val stickerPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

    val stickerData get() = data

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.save()
        canvas.concat(data.canvasMatrix)
        canvas.drawBitmap(stickerBitmap, data.xPos, data.yPos, stickerPaint)
        canvas.restore()
    }
}
