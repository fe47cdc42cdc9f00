/*
 * Builds and caches one set of scale, move and rotate detectors per segmentation type for a view
 * that is also their listener. Each set is created on the first request for its type and reused
 * after that, so each type keeps its own move and rotate tracking state, and the scale detector
 * hands every onScale to the view.
 */
package com.photo.portrait.gesture

import android.view.ScaleGestureDetector
import android.view.View
import com.elvalia.portraitlib.PortraitSegmentationType

/**
 * Scale, move and rotate detectors of a view, one set per segmentation type, all reporting to
 * the view as TouchGestures.Listener.
 */
class PortraitTouchRouter<T>(private val view: T) where T : View, T : TouchGestures.Listener {

    private class Detectors(
        val scale: ScaleGestureDetector,
        val move: TouchGestures.MoveDetector,
        val rotate: TouchGestures.RotateDetector
    )

    private val detectors = HashMap<PortraitSegmentationType, Detectors>()

    /**
     * getOrPut stores the new set in the map, so later calls for the same type get the same
     * detector instances.
     */
    private fun detectorsOf(type: PortraitSegmentationType) = detectors.getOrPut(type) {
        Detectors(
            ScaleGestureDetector(view.context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
                override fun onScale(detector: ScaleGestureDetector): Boolean {
                    view.onScale(detector)
                    return true
                }
            }),
            TouchGestures.MoveDetector(view),
            TouchGestures.RotateDetector(view)
        )
    }

    fun getScaleDetector(type: PortraitSegmentationType) = detectorsOf(type).scale

    fun getMoveDetector(type: PortraitSegmentationType) = detectorsOf(type).move

    fun getRotateDetector(type: PortraitSegmentationType) = detectorsOf(type).rotate
}
