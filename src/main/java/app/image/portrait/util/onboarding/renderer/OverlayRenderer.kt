/*
 * Draws the overlay onboarding hint as a pinch: two dots start touching at the centre and move
 * apart diagonally as the base renderer's fraction grows.
 */
package app.image.portrait.util.onboarding.renderer

import android.content.Context
import android.graphics.Canvas
import com.elvalia.portraitlib.util.onboarding.OnBoardType

/**
 * Overlay hint: two finger dots spreading apart from the centre, as in a pinch.
 */
class OverlayRenderer(context: Context, onUpdate: () -> Unit) :
    OnBoardRenderer(context, OnBoardType.PORTRAIT_OVERLAY, onUpdate) {

    private val radius = 16f * context.resources.displayMetrics.density

    override fun drawHint(canvas: Canvas) {
        // For example, on 500 px wide bounds at fraction 1, spread is 100, so each dot shifts 100
        // px outward and 100 px up or down.
        val spread = bounds.width() * 0.2f * fraction
        canvas.drawCircle(bounds.centerX() - radius - spread, bounds.centerY() + spread, radius, paint)
        canvas.drawCircle(bounds.centerX() + radius + spread, bounds.centerY() - spread, radius, paint)
    }
}
