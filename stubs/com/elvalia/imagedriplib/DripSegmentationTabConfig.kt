// Stand-in for the drip library's DripSegmentationTabConfig (com.elvalia.imagedriplib): the tabs the drip editor shows.
package com.elvalia.imagedriplib

import java.io.Serializable

data class DripSegmentationTabConfig(val tabList: List<String>) : Serializable {
    companion object {
        fun createDefault() = DripSegmentationTabConfig(listOf("drip", "background", "color"))
    }
}
