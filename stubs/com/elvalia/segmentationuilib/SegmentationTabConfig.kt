// Stand-in for the segmentation UI library's SegmentationTabConfig (com.elvalia.segmentationuilib): the
// tabs the spiral/background editor shows.
package com.elvalia.segmentationuilib

import java.io.Serializable

data class SegmentationTabConfig(val tabList: List<String>) : Serializable {
    companion object {
        fun createDefault() = SegmentationTabConfig(listOf("spiral", "background", "motion"))
    }
}
