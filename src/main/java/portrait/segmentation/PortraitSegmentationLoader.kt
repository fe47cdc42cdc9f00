package portrait.segmentation

import com.elvalia.portraitlib.view.portrait.japper.PortraitItem
import e.i.k0.v.segmentation.SegmentationLoader
import io.reactivex.Observable

/**
 * Segmentation of the photo for a portrait of the bundled assets.
 */
class PortraitSegmentationLoader(private val segmentationLoader: SegmentationLoader) {

    fun loadSegmentation(portraitItem: PortraitItem): Observable<PortraitLoadResult.Asset> =
        segmentationLoader.resultsUntilDone().map { PortraitLoadResult.Asset(portraitItem, it) }
}
