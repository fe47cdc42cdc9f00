package com.elvalia.portraitlib.view.portrait.model

import com.elvalia.portraitlib.view.main.model.Origin
import com.elvalia.portraitlib.view.portrait.japper.PortraitItem

/**
 * One portrait of the list with the source it was loaded from.
 */
data class PortraitDataModel(
    val portrait: PortraitItem,
    val origin: Origin
) {
    companion object {
        /** The "none" item: an empty portrait with origin NONE. */
        fun empty() = PortraitDataModel(PortraitItem.empty(), Origin.NONE)
    }
}
