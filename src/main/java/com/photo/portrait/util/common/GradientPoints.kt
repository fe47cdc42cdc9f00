package com.photo.portrait.util.common

import android.graphics.PointF
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable.Orientation

/**
 * Start and end points of a linear gradient across a rect for an orientation.
 */
object GradientPoints {

    @JvmStatic
    fun start(rect: RectF, orientation: Orientation): PointF = when (orientation) {
        Orientation.TOP_BOTTOM -> PointF(rect.centerX(), rect.top)
        Orientation.TR_BL -> PointF(rect.right, rect.top)
        Orientation.RIGHT_LEFT -> PointF(rect.right, rect.centerY())
        Orientation.BR_TL -> PointF(rect.right, rect.bottom)
        Orientation.BOTTOM_TOP -> PointF(rect.centerX(), rect.bottom)
        Orientation.BL_TR -> PointF(rect.left, rect.bottom)
        Orientation.LEFT_RIGHT -> PointF(rect.left, rect.centerY())
        Orientation.TL_BR -> PointF(rect.left, rect.top)
    }

    /** The point opposite the start through the rect's centre. */
    @JvmStatic
    fun end(rect: RectF, orientation: Orientation): PointF {
        val start = start(rect, orientation)
        return PointF(2 * rect.centerX() - start.x, 2 * rect.centerY() - start.y)
    }
}
