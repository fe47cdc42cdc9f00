package app.image.portrait.util.onboarding.renderer

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import app.image.portrait.util.onboarding.BoardHelper
import com.elvalia.portraitlib.util.onboarding.OnBoardType

/**
 * Draws an animated gesture hint for one onboarding type until its hint has been touched.
 * onUpdate is called on every animation frame.
 */
abstract class OnBoardRenderer(
    context: Context,
    private val type: OnBoardType,
    private val onUpdate: () -> Unit
) {
    private val boardHelper = BoardHelper(context)

    protected val bounds = RectF()

    /** 0..1, the position within one round of the animation. */
    protected var fraction = 0f

    protected val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        alpha = 160
    }

    private val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 1500
        repeatCount = ValueAnimator.INFINITE
        addUpdateListener {
            fraction = it.animatedValue as Float
            onUpdate()
        }
    }

    val isRunning: Boolean
        get() = animator.isStarted

    fun start() {
        if (!animator.isStarted) {
            animator.start()
        }
    }

    /** From the beginning while the hint is not yet touched; stops it once it is. */
    fun restart() {
        animator.cancel()
        fraction = 0f
        if (!boardHelper.isCompleted(type)) {
            animator.start()
        }
        onUpdate()
    }

    fun setBounds(rect: RectF) {
        bounds.set(rect)
    }

    fun draw(canvas: Canvas) {
        if (isRunning) {
            drawHint(canvas)
        }
    }

    protected abstract fun drawHint(canvas: Canvas)
}
