package portrait.viewstate

import e.i.k0.v.portrait.ImagePortraitViewState

/**
 * A selection change: the list state, the previously selected index (position, -1 on the first
 * selection) and the newly selected index (total).
 */
data class PortraitItemViewParams(
    val viewState: ImagePortraitViewState,
    val position: Int,
    val total: Int
)
