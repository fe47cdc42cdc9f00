/*
 * Feeds hand-built MotionEvents straight into TouchGestures' RotateDetector and MoveDetector and
 * records the rotate and translate callbacks in lists.
 */
package com.photo.portrait.gesture

import android.view.MotionEvent
import android.view.ScaleGestureDetector
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TouchGesturesTest {
    private val moves = ArrayList<Pair<Float, Float>>()
    private val turns = ArrayList<Float>()
    private val listener = object : TouchGestures.Listener {
        override fun onScale(detector: ScaleGestureDetector) = Unit
        override fun onTranslate(dx: Float, dy: Float) { moves += dx to dy }
        override fun onRotate(angle: Float) { turns += angle }
    }

    /**
     * Pointer ids equal their index, and all timestamps are 0.
     */
    private fun event(action: Int, vararg xy: Float): MotionEvent {
        val n = xy.size / 2
        val props = Array(n) { MotionEvent.PointerProperties().apply { id = it } }
        val coords = Array(n) { MotionEvent.PointerCoords().apply { x = xy[2 * it]; y = xy[2 * it + 1] } }
        return MotionEvent.obtain(0, 0, action, n, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0)
    }

    @Test
    fun turnAcrossHalfCircleIsShortAndLiftedFingerDoesNotJump() {
        val rotate = TouchGestures.RotateDetector(listener)
        // The angle of pointer 1 seen from pointer 0 goes from atan2(10, -100) ≈ 174.29° to
        // atan2(-10, -100) ≈ -174.29°. The raw change of -348.58° is taken the short way, +360 →
        // 11.42°, then rounded to two decimals.
        rotate.onTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN, 0f, 0f, -100f, 10f))   // ~174 degrees
        rotate.onTouchEvent(event(MotionEvent.ACTION_MOVE, 0f, 0f, -100f, -10f))         // ~-174 degrees
        assertEquals(listOf(11.42f), turns.map { Math.round(it * 100) / 100f })

        val move = TouchGestures.MoveDetector(listener)
        // 1 shl 8 puts pointer index 1 into the action bits.
        move.onTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN or (1 shl 8), 0f, 0f, 100f, 0f))
        move.onTouchEvent(event(MotionEvent.ACTION_POINTER_UP or (1 shl 8), 0f, 0f, 100f, 0f))
        // The finger goes from (0,0) to (10,5), and the expected delta has the opposite sign,
        // (-10,-5).
        move.onTouchEvent(event(MotionEvent.ACTION_MOVE, 10f, 5f))
        // the focus restarts from the finger left down (0,0), not from the pair's middle (50,0)
        assertEquals(listOf(-10f to -5f), moves)
    }
}
