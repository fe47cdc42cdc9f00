/*
 * A bottom panel that shows a list of portrait items and slides up and down by its own height. The
 * inflated data-bound layout supplies the RecyclerView and a bound `item`. `onSelectedItemChanged`
 * and `onPortraitViewStateChanged` feed new lists into the adapter. Adapter clicks pass through
 * `notifyItemClicked` to every registered listener. `onSizeChanged` records the slide distance, so
 * `slideIn` and `slideOut` do nothing until the view has been measured. `setSlided` only changes
 * the state, and it decides where the first layout places the view.
 */
package com.elvalia.portraitlib.view.portrait.selection.portrait

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.SimpleItemAnimator
import app.portrait.item.PortraitItemAdapter
import app.portrait.item.PortraitItemViewConfiguration
import app.portrait.item.PortraitItemViewState
import app.portrait.item.PortraitSelectionMode
import com.elvalia.portraitlib.R
import com.elvalia.portraitlib.ViewFadeState
import com.elvalia.portraitlib.ViewSlideState
import portrait.binding.PortraitRecyclerBinding
import e.i.k0.v.portrait.ImagePortraitViewState
import portrait.viewstate.PortraitItemViewParams

class ImagePortraitSelectionView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    val binding: PortraitRecyclerBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.layout_portrait_selection,
            this,
            true
        )

    /**
     * Listeners are called in the order they were registered, and each receives the clicked
     * adapter position and that item's state.
     */
    private val itemClickListeners = mutableListOf<((Int, PortraitItemViewState) -> Unit)>()

    private var fadeState = ViewFadeState.FADED_IN

    private var alphaValue: Float = 0f
    private val alphaAnimator: ValueAnimator =
        ValueAnimator.ofFloat().apply {
            addUpdateListener { valueAnimator ->
                alphaValue = valueAnimator.animatedValue as Float

                this@ImagePortraitSelectionView.alpha = alphaValue
            }
        }

    private var slideState = ViewSlideState.SLIDED_OUT

    private var slideHeight: Float = 0f
    private var translationYValue: Float = 0f
    private val slideAnimator: ValueAnimator =
        ValueAnimator.ofFloat().apply {
            duration = 200
            addUpdateListener { valueAnimator ->
                translationYValue = valueAnimator.animatedValue as Float

                this@ImagePortraitSelectionView.translationY = translationYValue
                // Fades with the offset. For example, with slideHeight 300 and translationY 150
                // the alpha is 0.5, and it runs from 1 when fully in to 0 when fully out.
                this@ImagePortraitSelectionView.alpha = 1 - translationYValue / slideHeight
            }
        }

    private val adapter: PortraitItemAdapter = PortraitItemAdapter(
        PortraitItemViewConfiguration(
            0, 0, 0, 0, PortraitSelectionMode.StrokeSelectionMode(
                ContextCompat.getColor(context, R.color.color_stroke), 0, 2, null
            ), 0, 47, null
        ),
    )

    /**
     * Holds whatever was last passed to `onSelectedItemChanged`, or the binding's initial value
     * before that.
     */
    val selectedItemViewState: PortraitItemViewParams?
        get() = binding.item

    init {

        binding.recyclerView.adapter = adapter
        // The adapter's clicks go through this view so external listeners never register on the
        // adapter directly.
        adapter.setItemClickListener(::notifyItemClicked)
        (binding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }

    fun addOnItemClickedListener(itemClickedListener: ((Int, PortraitItemViewState) -> Unit)) {
        // A listener equal to one already in the list is skipped, so it is never invoked twice for
        // one click.
        if (itemClickedListener !in itemClickListeners) {
            itemClickListeners.add(itemClickedListener)
        }
    }

    fun notifyItemClicked(position: Int, itemViewState: PortraitItemViewState) {

        itemClickListeners.forEach { itemClickedListener ->
            itemClickedListener(position, itemViewState)
        }
    }

    /**
     * Sets the state without moving or animating. Before the first layout, `onSizeChanged` then
     * places the view to match; after layout, it only affects which of `slideIn`/`slideOut` will
     * act next.
     */
    fun setSlided(isSlided: Boolean) {
        this.slideState =
            if (isSlided) ViewSlideState.SLIDED_IN else ViewSlideState.SLIDED_OUT
    }

    fun slideIn() {

        // slideHeight stays 0 until the first `onSizeChanged`, so requests made before layout are
        // dropped and the state is left unchanged.
        if (slideHeight == 0f) {
            return
        }

        if (slideState == ViewSlideState.SLIDED_OUT) {
            slideState = ViewSlideState.SLIDED_IN

            // The panel is clickable only while slid in, so it does not consume touches while
            // hidden below.
            isClickable = true

            // Animating from the current offset lets a reversal in mid-slide continue smoothly
            // instead of jumping to an end.
            slideAnimator.setFloatValues(translationYValue, 0f)
            slideAnimator.start()
        }
    }

    fun slideOut() {

        if (slideHeight == 0f) {
            return
        }

        if (slideState == ViewSlideState.SLIDED_IN) {
            slideState = ViewSlideState.SLIDED_OUT

            isClickable = false

            slideAnimator.setFloatValues(translationYValue, slideHeight)
            slideAnimator.start()
        }
    }

    fun onSelectedItemChanged(selectedPortraitItemChangedEvent: PortraitItemViewParams) {

        // Sets the bound item first so the layout reflects the new selection along with the list
        // update.
        binding.item = selectedPortraitItemChangedEvent

        // Hands the adapter the whole list together with the newly selected and previously
        // selected positions.
        adapter.replaceAndNotify(
            portraitItemViewStateList = selectedPortraitItemChangedEvent.viewState.viewStateListPortrait,
            firstIndex = selectedPortraitItemChangedEvent.selectedPosition,
            secondIndex = selectedPortraitItemChangedEvent.previousPosition
        )
    }

    fun onPortraitViewStateChanged(portraitViewState: ImagePortraitViewState) {
        adapter.replaceAndNotifyAt(
            portraitViewState.viewStateListPortrait, portraitViewState.changedPosition
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        slideHeight = h.toFloat()

        // Only a slid-out view is repositioned, fully below its height; for h = 300 it sits at
        // translationY 300. A slid-in view keeps its offset.
        if (slideState == ViewSlideState.SLIDED_OUT) {
            translationY = slideHeight
            translationYValue = slideHeight
        }
    }

    fun setItemViewConfiguration(portraitItemViewConfiguration: PortraitItemViewConfiguration) {
        adapter.setViewConfiguration(portraitItemViewConfiguration)
    }
}
