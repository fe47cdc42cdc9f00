package portrait.segmentation

import com.elvalia.portraitlib.view.portrait.japper.PortraitItem
import e.i.k0.v.segmentation.SegmentationLoader
import io.reactivex.Observable

/**
 * Segmentation of the photo for the "none" item, which has no portrait layer.
 */
class FallbackSegmentationLoader(private val segmentationLoader: SegmentationLoader) {

    fun loadFallbackSegmentation(portraitItem: PortraitItem): Observable<PortraitLoadResult.None> =
        segmentationLoader.resultsUntilDone().map { PortraitLoadResult.None(portraitItem, it) }
}
