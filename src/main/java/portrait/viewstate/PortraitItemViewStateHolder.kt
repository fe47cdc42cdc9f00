package portrait.viewstate

import app.portrait.item.PortraitItemViewState

/**
 * The selected item once its segmentation has succeeded.
 */
data class PortraitItemViewStateHolder(val portraitItemViewState: PortraitItemViewState)
