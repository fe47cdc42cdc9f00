package app.image.portrait.util.onboarding.renderer

import android.content.Context
import android.graphics.Canvas
import com.elvalia.portraitlib.util.onboarding.OnBoardType

/**
 * Background hint: one finger dot dragged from left to right across the middle.
 */
class BackgroundRenderer(context: Context, onUpdate: () -> Unit) :
    OnBoardRenderer(context, OnBoardType.PORTRAIT_BACKGROUND, onUpdate) {

    private val radius = 16f * context.resources.displayMetrics.density

    override fun drawHint(canvas: Canvas) {
        val x = bounds.left + bounds.width() * (0.25f + 0.5f * fraction)
        canvas.drawCircle(x, bounds.centerY(), radius, paint)
    }
}
