/*
 * Builds the main segmentation tabs of a TabLayout from a data-binding value and marks these
 * programmatic changes with a view tag. While the adapter adds and selects tabs, the tag under
 * tag_is_from_user_lock is set to false, and it is set to true afterwards. Code that checks
 * isFromUser can therefore tell user taps apart from setup.
 */
package com.elvalia.portraitlib

import androidx.databinding.BindingAdapter
import app.portrait.PortraitControllerInitialViewState
import com.google.android.material.tabs.TabLayout

/**
 * This reads the lock tag. A layout whose tag was never set counts as not from the user.
 */
fun TabLayout.isFromUser(): Boolean {
    return (this.getTag(R.string.tag_is_from_user_lock) as Boolean?) ?: false
}

// Runs func with the tab layout marked as not driven by the user.
private fun TabLayout.nonUserActions(func: () -> Unit) {
    setIsFromUser(false)
    func()
    setIsFromUser(true)
}

private fun TabLayout.setIsFromUser(isFromUser: Boolean) {
    return setTag(R.string.tag_is_from_user_lock, isFromUser)
}

/**
 * One tab is added per supported type, in the fixed order overlay, color, sticker, and none is
 * selected while adding. Then the tab of the initial type is selected. A null state adds nothing
 * and selects nothing.
 */
@BindingAdapter("bind_selected_segmentation_tab")
fun loadPortraitMainTabs(
    tabLayout: TabLayout,
    initialViewState: PortraitControllerInitialViewState?,
) {
    tabLayout.nonUserActions {
        val tabIndexes = hashMapOf<PortraitSegmentationType, Int>()
        if (initialViewState?.isSegmentationTypeSupported(PortraitSegmentationType.PORTRAIT_OVERLAY) == true) {
            // The index is the tab count before the add, which becomes the new tab's position. For
            // example, on an empty layout with only color and sticker supported, color gets 0 and
            // sticker gets 1.
            tabIndexes[PortraitSegmentationType.PORTRAIT_OVERLAY] = tabLayout.tabCount
            val tab = tabLayout.newTab()
            tab.setIcon(R.drawable.icon_portrait)
            tab.setText(R.string.portrait)
            tab.tag = PortraitSegmentationType.PORTRAIT_OVERLAY
            tabLayout.addTab(tab, false)
        }
        if (initialViewState?.isSegmentationTypeSupported(PortraitSegmentationType.PORTRAIT_COLOR) == true) {
            tabIndexes[PortraitSegmentationType.PORTRAIT_COLOR] = tabLayout.tabCount
            val tab = tabLayout.newTab()
            tab.setIcon(R.drawable.ic_palette_24px)
            tab.setText(R.string.text_lib_menu_color)
            tab.tag = PortraitSegmentationType.PORTRAIT_COLOR
            tabLayout.addTab(tab, false)
        }
        if (initialViewState?.isSegmentationTypeSupported(PortraitSegmentationType.STICKER) == true) {
            tabIndexes[PortraitSegmentationType.STICKER] = tabLayout.tabCount
            val tab = tabLayout.newTab()
            tab.setIcon(R.drawable.ic_sticker)
            tab.setText(R.string.pip_lib_sticker)
            tab.tag = PortraitSegmentationType.STICKER
            tabLayout.addTab(tab, false)
        }
        // If the initial type's tab was not added, it has no index, so no tab is selected here,
        // and addTab selected none either.
        when (initialViewState?.getPortraitSegmentationType()) {
            PortraitSegmentationType.PORTRAIT_OVERLAY -> {
                tabIndexes[PortraitSegmentationType.PORTRAIT_OVERLAY]?.let { index ->
                    tabLayout.getTabAt(index)?.select()
                }
            }
            PortraitSegmentationType.PORTRAIT_COLOR -> {
                tabIndexes[PortraitSegmentationType.PORTRAIT_COLOR]?.let { index ->
                    tabLayout.getTabAt(index)?.select()
                }
            }
            PortraitSegmentationType.STICKER -> {
                tabIndexes[PortraitSegmentationType.STICKER]?.let { index ->
                    tabLayout.getTabAt(index)?.select()
                }
            }
            else -> Unit
        }
    }
}
