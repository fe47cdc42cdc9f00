/*
 * Shows the portrait controls and slides in or out the panel that matches the chosen segmentation
 * type. Data binding inflates the layout into this frame. The overlay and color types drive their
 * panels' slide calls, while the sticker type is handed to the keyboard callbacks.
 * setupInitialState has to run first: it attaches the tab listener that feeds the selected and
 * reselected callbacks, and it sets the panels' starting slide state. After that,
 * setSegmentationType switches panels and toggleActive hides or shows the current one, and both
 * keep the active flag in step.
 */
package com.elvalia.portraitlib.view.main

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.google.android.material.tabs.TabLayout
import com.elvalia.portraitlib.PortraitSegmentationTabConfig
import com.elvalia.portraitlib.PortraitSegmentationType
import com.elvalia.portraitlib.isFromUser
import com.elvalia.portraitlib.R
import app.portrait.PortraitControllerInitialViewState
import portrait.binding.ColorTabBinding

public class PortraitControllerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * True while the current type's panel is shown; toggleActive flips it and setSegmentationType
     * always sets it back to true.
     */
    private var active: Boolean
    public var segmentationTypeSelectedListener: ((PortraitSegmentationType, Boolean) -> Unit)? = null
    public var segmentationTypeReselectedListener: ((PortraitSegmentationType, Boolean) -> Unit)? = null
    public var onStickerKeyboardShowRequested: (() -> Unit)? = null
    public var onStickerKeyboardHideRequested: (() -> Unit)? = null

    private var segmentationType: PortraitSegmentationType? = null

    private val binding: ColorTabBinding =
        DataBindingUtil
            .inflate<ColorTabBinding>(
                LayoutInflater.from(context),
                R.layout.view_portrait_controller,
                this,
                true
            )

    init {
        active = true
    }

    private fun bindTabListener() {
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
                // Reselecting the current tab hides or shows its panel, and the callback always
                // gets false as its second argument.
                toggleActive()
                segmentationTypeReselectedListener?.invoke(
                    tab?.tag as PortraitSegmentationType,
                    false
                )
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Tabs whose tag is not a segmentation type are ignored; otherwise the type is
                // passed on with the result of isFromUser.
                if (tab?.tag is PortraitSegmentationType) {
                    segmentationTypeSelectedListener?.invoke(
                        tab?.tag as PortraitSegmentationType, binding.tabLayout.isFromUser()
                    )
                }
            }
        })
    }

    public fun isActive(): Boolean {
        return active
    }

    /**
     * The previous panel slides out before the new one slides in, so choosing the same type again
     * slides it out and back in. Types other than the three handled change only the stored type
     * and the active flag.
     */
    public fun setSegmentationType(segmentationType: PortraitSegmentationType) {
        active = true
        this.segmentationType?.let {
            when (it) {
                PortraitSegmentationType.PORTRAIT_OVERLAY -> {
                    binding.portraitView.slideOut()
                }
                PortraitSegmentationType.PORTRAIT_COLOR -> {
                    binding.colorView.slideOut()
                }
                PortraitSegmentationType.STICKER -> {
                    onStickerKeyboardHideRequested?.invoke()
                }
                else -> {
                    // do nothing
                }
            }
        }

        when (segmentationType) {
            PortraitSegmentationType.PORTRAIT_OVERLAY -> {
                binding.portraitView.slideIn()
            }
            PortraitSegmentationType.PORTRAIT_COLOR -> {
                binding.colorView.slideIn()
            }
            PortraitSegmentationType.STICKER -> {
                onStickerKeyboardShowRequested?.invoke()
            }
            else -> {
                // do nothing
            }
        }
        this.segmentationType = segmentationType
    }

    /**
     * For example, with the color type current and active true, one call sets active to false and
     * slides the color panel out; a second call sets it to true and slides it back in. With no
     * type stored, only the flag changes.
     */
    public fun toggleActive() {
        if (active) {
            active = false
            segmentationType?.let {
                when (it) {
                    PortraitSegmentationType.PORTRAIT_OVERLAY -> {
                        binding.portraitView.slideOut()
                    }
                    PortraitSegmentationType.PORTRAIT_COLOR -> {
                        binding.colorView.slideOut()
                    }
                    PortraitSegmentationType.STICKER -> {
                        onStickerKeyboardHideRequested?.invoke()
                    }
                    else -> {
                        // do nothing
                    }
                }
            }

        } else {
            active = true
            segmentationType?.let {
                when (it) {
                    PortraitSegmentationType.PORTRAIT_OVERLAY -> {
                        binding.portraitView.slideIn()
                    }
                    PortraitSegmentationType.PORTRAIT_COLOR -> {
                        binding.colorView.slideIn()
                    }
                    PortraitSegmentationType.STICKER -> {
                        onStickerKeyboardShowRequested?.invoke()
                    }
                    else -> {
                        // do nothing
                    }
                }
            }
        }
    }

    public fun setupInitialState(
        portraitSegmentationType: PortraitSegmentationType,
        portraitSegmentationTabConfig: PortraitSegmentationTabConfig
    ) {
        // A new tab listener is added on each call, and tab events reach the listener properties
        // only after this has run.
        bindTabListener()

        // The stored type is not set here, so the first setSegmentationType call has no previous
        // panel to slide out, even though one of these panels may start slid in.
        binding.portraitView.setSlided(
            portraitSegmentationType == PortraitSegmentationType.PORTRAIT_OVERLAY
        )
        binding.colorView.setSlidedIn(
            portraitSegmentationType == PortraitSegmentationType.PORTRAIT_COLOR
        )

        binding.setSelection(
            PortraitControllerInitialViewState(portraitSegmentationType, portraitSegmentationTabConfig))
        // Applies the selection to the views now rather than on the next frame.
        binding.executePendingBindings()
    }
}
