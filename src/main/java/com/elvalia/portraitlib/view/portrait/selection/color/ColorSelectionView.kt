/*
 * Shows a list of color choices that slides vertically in and out of view, keeping exactly one
 * item marked as selected. The view's height, recorded in onSizeChanged, sets the slide distance.
 * slideIn and slideOut animate translationY between that distance and zero, starting from wherever
 * the last animation stopped, and fade alpha along with the offset. Every selection or enablement
 * change rewrites the shared colorItems states and hands them back to the adapter. A user tap also
 * reports the index and color through onColorChanged, while setSlidedIn only records the state
 * without moving the view.
 */
package com.elvalia.portraitlib.view.portrait.selection.color

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.elvalia.portraitlib.R
import portrait.binding.RecyclerBinding
import colorpicker.item.ColorPickerAdapter
import colorpicker.item.ColorPickerItemViewState
import colorpicker.item.ColorPickerItemsFactory
import com.elvalia.portraitlib.ViewSlideState
import com.elvalia.portraitlib.view.portrait.japper.PortraitColor

class ColorSelectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: RecyclerBinding

    private var slideState: ViewSlideState = ViewSlideState.SLIDED_OUT
    private var slideDistance = 0.0f
    private var currentOffset = 0.0f

    private var animator: ValueAnimator = ValueAnimator.ofFloat()

    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.layout_portrait_color_selection,
            this,
            true
        )

        animator.duration = 200
        animator.addUpdateListener {
            currentOffset = it.animatedValue as Float
            translationY = it.animatedValue as Float
            // Alpha falls linearly with the offset: at half the slide distance (50 of 100 px) it
            // is 0.5, and at the full distance it is 0.
            alpha = 1.0f - (it.animatedValue as Float) / slideDistance
        }
    }

    private val colorItems = ColorPickerItemsFactory.instance.createDefaultItems()
    private val adapter = ColorPickerAdapter()

    var onColorChanged: ((Int, PortraitColor) -> Unit)? = null

    init {
        binding.recyclerView.adapter = adapter
        adapter.setItemViewStates(colorItems)
        adapter.itemClickListener = { index, viewState ->
            selectItem(viewState)
            onColorChanged?.invoke(index, viewState.portraitColor)
        }

        // Initializers run in declaration order, so colorItems and adapter already exist here; the
        // first color starts selected without calling onColorChanged.
        selectItem(colorItems[0])
    }

    fun selectFirstItem() {
        selectItem(colorItems[0])
    }

    private fun selectItem(colorItem: ColorPickerItemViewState) {
        colorItems.forEach { it.selected = it.portraitColor == colorItem.portraitColor }
        adapter.setItemViewStates(colorItems)
    }

    fun setSlidedIn(isSlidedIn: Boolean) {
        slideState = when (isSlidedIn) {
            true -> ViewSlideState.SLIDED_IN
            false -> ViewSlideState.SLIDED_OUT
        }
    }

    fun slideIn() {
        // Until the first size change the height is unknown, so the call does nothing and the
        // slide state stays as it was.
        if (slideDistance == 0f) return
        if (slideState == ViewSlideState.SLIDED_OUT) {
            slideState = ViewSlideState.SLIDED_IN
            isClickable = true
            animator.setFloatValues(currentOffset, 0.0f)
            animator.start()
        }
    }

    fun slideOut() {
        if (slideDistance == 0f) return
        if (slideState == ViewSlideState.SLIDED_IN) {
            slideState = ViewSlideState.SLIDED_OUT
            isClickable = false
            animator.setFloatValues(currentOffset, slideDistance)
            animator.start()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        slideDistance = h.toFloat()
        // A view in the slid-out state is pushed down by its full height, so it starts hidden and
        // the next slideIn animates from there.
        if (slideState == ViewSlideState.SLIDED_OUT) {
            translationY = slideDistance
            currentOffset = slideDistance
        }
    }

    fun setColorPickingEnabled(isEnabled: Boolean) {
        colorItems.forEach {
            it.isSelectable = isEnabled
        }
        adapter.setItemViewStates(colorItems)
    }
}
