package com.photo.portrait.util.common

import android.graphics.drawable.GradientDrawable
import kotlin.math.roundToInt

/**
 * Maps a gradient angle in degrees (0 = left to right, counter-clockwise, as in a gradient
 * drawable) to the nearest of the eight gradient orientations.
 */
object GradientOrientationMapper {

    private val orientations = arrayOf(
        GradientDrawable.Orientation.LEFT_RIGHT,
        GradientDrawable.Orientation.BL_TR,
        GradientDrawable.Orientation.BOTTOM_TOP,
        GradientDrawable.Orientation.BR_TL,
        GradientDrawable.Orientation.RIGHT_LEFT,
        GradientDrawable.Orientation.TR_BL,
        GradientDrawable.Orientation.TOP_BOTTOM,
        GradientDrawable.Orientation.TL_BR
    )

    @JvmStatic
    fun mapAngle(angle: Int): GradientDrawable.Orientation {
        val normalized = ((angle % 360) + 360) % 360
        return orientations[(normalized / 45f).roundToInt() % 8]
    }

    @JvmStatic
    fun toOrientation(angle: Int): GradientDrawable.Orientation = mapAngle(angle)
}
