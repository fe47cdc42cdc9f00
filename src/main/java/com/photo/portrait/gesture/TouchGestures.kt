package com.photo.portrait.gesture

import android.view.MotionEvent
import android.view.ScaleGestureDetector
import kotlin.math.atan2

/**
 * Gesture callbacks of the portrait overlay and the move and rotate detectors that feed them.
 */
object TouchGestures {

    interface Listener {
        fun onScale(detector: ScaleGestureDetector)

        /** dx, dy: previous focus minus current focus, in view pixels. */
        fun onTranslate(dx: Float, dy: Float)

        /** angle: change of the two-finger angle in degrees. */
        fun onRotate(angle: Float)
    }

    /** Reports the movement of the pointers' focus point. */
    class MoveDetector(private val listener: Listener) {
        private var lastX = 0f
        private var lastY = 0f

        fun onTouchEvent(event: MotionEvent): Boolean {
            val focusX = focus(event, true)
            val focusY = focus(event, false)
            when (event.actionMasked) {
                MotionEvent.ACTION_MOVE -> {
                    listener.onTranslate(lastX - focusX, lastY - focusY)
                }
                MotionEvent.ACTION_POINTER_UP -> {
                    // The lifted pointer leaves the focus; restart from the others.
                    lastX = focus(event, true, event.actionIndex)
                    lastY = focus(event, false, event.actionIndex)
                    return true
                }
            }
            lastX = focusX
            lastY = focusY
            return true
        }

        private fun focus(event: MotionEvent, x: Boolean, skip: Int = -1): Float {
            var sum = 0f
            var count = 0
            for (i in 0 until event.pointerCount) {
                if (i == skip) continue
                sum += if (x) event.getX(i) else event.getY(i)
                count++
            }
            return if (count == 0) 0f else sum / count
        }
    }

    /** Reports the rotation of the line between the first two pointers. */
    class RotateDetector(private val listener: Listener) {
        private var lastAngle = Float.NaN

        fun onTouchEvent(event: MotionEvent): Boolean {
            if (event.pointerCount < 2 || event.actionMasked == MotionEvent.ACTION_POINTER_UP) {
                lastAngle = Float.NaN
                return false
            }
            val angle = angleOf(event.getX(0), event.getY(0), event.getX(1), event.getY(1))
            if (event.actionMasked == MotionEvent.ACTION_MOVE && !lastAngle.isNaN()) {
                listener.onRotate(normalize(angle - lastAngle))
            }
            lastAngle = angle
            return true
        }
    }

    /** Angle of the line from (x0, y0) to (x1, y1) in degrees. */
    fun angleOf(x0: Float, y0: Float, x1: Float, y1: Float): Float =
        Math.toDegrees(atan2((y1 - y0).toDouble(), (x1 - x0).toDouble())).toFloat()

    /** The same turn within -180..180 degrees. */
    fun normalize(angle: Float): Float {
        var result = angle % 360f
        if (result > 180f) result -= 360f
        if (result < -180f) result += 360f
        return result
    }
}
