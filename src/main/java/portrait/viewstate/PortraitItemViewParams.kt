package portrait.viewstate

import e.i.k0.v.portrait.ImagePortraitViewState

/**
 * A selection change: the list state, the previously selected index (-1 on the first selection)
 * and the newly selected index.
 */
data class PortraitItemViewParams(
    val viewState: ImagePortraitViewState,
    val previousPosition: Int,
    val selectedPosition: Int
)
