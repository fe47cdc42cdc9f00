/*
 * Shows a selected bitmap with an effect bitmap drawn over it, both through one shared matrix that
 * scales and centers the image in the view. Setting either bitmap or resizing the view recomputes
 * that matrix from the view rectangle kept by onSizeChanged, so a fit done before layout is redone
 * once the size is known. The matrix ends up fitted to whichever bitmap was fitted last.
 * getResultBitmap composes both layers at the selected bitmap's own pixel size.
 */
package com.elvalia.magiclib.ui.magic

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import common.image.bitmap.extensions.ifNotRecycled
import kotlin.math.min

class MagicView(context: Context, attributeSet: AttributeSet) : View(context, attributeSet) {

    private var selectedBitmap: Bitmap? = null

    private var effectBitmap: Bitmap? = null

    private var selectedPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var effectPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL_AND_STROKE
    }

    private val bitmapRect = RectF()
    private var viewRect = RectF()

    private var imageMatrix = Matrix()

    // Scales the bitmap to fit inside the view and centers it.
    private fun fitBitmap(bitmap: Bitmap?) {
        if (bitmap == null || bitmap.isRecycled || bitmap.width == 0 || bitmap.height == 0) return

        bitmapRect.set(
            0f,
            0f,
            bitmap.width.toFloat(),
            bitmap.height.toFloat()
        )

        // The tighter axis sets a uniform scale: a 1000x500 view and a 2000x2000 bitmap give
        // min(0.5, 0.25) = 0.25, a 500x500 image with dx = 250 and dy = 0. Before layout viewRect
        // is empty, so the scale is 0.
        val toScale = min(
            viewRect.width() / bitmapRect.width(),
            viewRect.height() / bitmapRect.height()
        )

        val dx = (viewRect.width() - bitmapRect.width() * toScale) / 2
        val dy = (viewRect.height() - bitmapRect.height() * toScale) / 2

        imageMatrix.apply {
            setScale(toScale, toScale)
            postTranslate(dx, dy)
        }

        invalidate()
    }

    fun getResultBitmap(): Bitmap? {
        if (selectedBitmap == null || selectedBitmap?.isRecycled == true) return null

        // The output matches the selected bitmap's size, and the effect is drawn at the origin
        // without the view matrix but with the current effect alpha.
        val resultBitmap = Bitmap.createBitmap(
            selectedBitmap!!.width,
            selectedBitmap!!.height,
            Bitmap.Config.ARGB_8888
        )
        val resultCanvas = Canvas(resultBitmap)
        resultCanvas.drawBitmap(selectedBitmap!!, 0f, 0f, selectedPaint)
        effectBitmap.ifNotRecycled {
            resultCanvas.drawBitmap(it, 0f, 0f, effectPaint)
        }

        return resultBitmap
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        val selected = selectedBitmap
        if (selected != null && !selected.isRecycled && canvas != null) {
            canvas.drawBitmap(selected, imageMatrix, selectedPaint)
        }

        val effect = effectBitmap
        if (effect != null && !effect.isRecycled && canvas != null) {
            canvas.drawBitmap(effect, imageMatrix, effectPaint)
        }
    }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)
        viewRect.set(
            0f,
            0f,
            width.toFloat(),
            height.toFloat()
        )

        selectedBitmap?.let {
            fitBitmap(it)
        }

        // This runs after the selected fit, so when both are set the effect bitmap's size decides
        // the shared matrix.
        effectBitmap?.let {
            fitBitmap(it)
        }
    }

    fun setEffectAlpha(alpha: Int) {
        // Maps a 0–100 percentage to paint alpha; 50 gives 127 because toInt truncates 127.5.
        effectPaint.alpha = (alpha * 255f / 100f).toInt()
        invalidate()
    }

    fun setEffectBitmap(bitmap: Bitmap?) {
        // A new effect starts fully opaque, replacing any alpha set earlier.
        effectPaint.alpha = 255
        effectBitmap = bitmap
        fitBitmap(effectBitmap)
        invalidate()
    }

    fun setSelectedBitmap(bitmap: Bitmap?) {
        selectedBitmap = bitmap
        fitBitmap(selectedBitmap)
        invalidate()
    }

}
