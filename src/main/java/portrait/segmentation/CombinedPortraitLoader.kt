/*
 * Runs the layer download and the photo segmentation side by side and merges their latest values
 * into Remote results. combineLatest emits only once both streams have a value, then again on each
 * new value from either. The stream ends with the first result whose download and segmentation
 * both succeeded or either one failed, and that result is still emitted.
 */
package portrait.segmentation

import app.modules.dataloader.response.DataResponse
import com.elvalia.portraitlib.view.portrait.japper.PortraitItem
import e.i.k0.v.segmentation.SegmentationLoader
import e.i.k0.v.segmentation.SegmentationResult
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Predicate
import portrait.download.PortraitDataDownloader
import java.io.File

/**
 * Segmentation of the photo together with the download of a remote portrait, until both are done
 * or one failed.
 */
class CombinedPortraitLoader(
    private val segmentationLoader: SegmentationLoader,
    private val portraitDataDownloader: PortraitDataDownloader
) {

    fun loadCombined(portraitItem: PortraitItem): Observable<PortraitLoadResult.Remote> =
        Observable.combineLatest(
            portraitDataDownloader.download(portraitItem),
            segmentationLoader.resultsUntilDone(),
            BiFunction<DataResponse<File>, SegmentationResult, PortraitLoadResult.Remote> { download, segmentation ->
                PortraitLoadResult.Remote(portraitItem, segmentation, download)
            }
        ).takeUntil(Predicate<PortraitLoadResult.Remote> { it.isSegmentationSuccess() || it.isSegmentationFailed() })
}
