/*
 * Draws a gesture hint for the current onboarding type over other content, and lets touches pass
 * through to the views below. A map holds one renderer per supported type, and each renderer gets
 * a callback that invalidates this view. Its animation therefore redraws through onDraw, which
 * hands drawing to the renderer of the current type. Size changes give the same bounds to every
 * renderer, and a press records the touch with the helper and restarts the current animation.
 */
package com.elvalia.portraitlib.util.onboarding

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import app.image.portrait.util.onboarding.BoardHelper
import app.image.portrait.util.onboarding.renderer.BackgroundRenderer
import app.image.portrait.util.onboarding.renderer.OnBoardRenderer
import app.image.portrait.util.onboarding.renderer.OverlayRenderer

internal class OnboardingGestureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val boardHelper = BoardHelper(context)

    private var onBoardType: OnBoardType? = null
    private val bounds = RectF()

    /**
     * Only these two types have renderers; for any other type the lookups below return null and
     * nothing is started or drawn.
     */
    private val renderers = HashMap<OnBoardType, OnBoardRenderer>().apply {
        put(OnBoardType.PORTRAIT_OVERLAY, OverlayRenderer(context) {
            invalidate()
        })
        put(OnBoardType.PORTRAIT_BACKGROUND, BackgroundRenderer(context) {
            invalidate()
        })
    }

    fun restartCurrent() {
        onBoardType?.let { type ->
            renderers[type]?.restart()
        }
    }

    /**
     * The type is stored even when the helper reports it completed, so onDraw still asks that
     * renderer to draw, but its animation is not started.
     */
    fun setOnBoardType(onboardType: OnBoardType) {
        val alreadyDone = boardHelper.isCompleted(onboardType)
        onBoardType = onboardType
        if (alreadyDone) return
        renderers[onboardType]?.start()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.let { c ->
            onBoardType?.let { type ->
                renderers[type]?.draw(c)
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        bounds.set(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat())
        renderers.forEach { (_, renderer) ->
            renderer.setBounds(bounds)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Mark the current onboarding as touched on press
        if (event?.action == MotionEvent.ACTION_DOWN) {
            onBoardType?.let {
                boardHelper.markTouched(it)
                renderers[it]?.restart()
            }
        }
        // Returning false on ACTION_DOWN also means this view receives no later events of that
        // gesture.
        return false // Send events to the layers below
    }
}
