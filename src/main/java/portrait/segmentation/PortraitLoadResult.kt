package portrait.segmentation

import app.modules.dataloader.response.DataResponse
import com.elvalia.japperlib.data.Status
import com.elvalia.portraitlib.view.portrait.japper.PortraitItem
import e.i.k0.v.segmentation.SegmentationResult
import java.io.File

/**
 * The segmentation state of the photo for one portrait item: Asset and None carry only the
 * segmentation, Remote also the download of the portrait file.
 */
sealed class PortraitLoadResult {
    abstract val portraitItem: PortraitItem
    abstract val segmentationResult: SegmentationResult

    open fun isSegmentationSuccess() = segmentationResult is SegmentationResult.Completed

    open fun isSegmentationFailed() = segmentationResult is SegmentationResult.Failure

    open fun isSegmentationInProgress() = segmentationResult is SegmentationResult.Progress

    /** 0..100: the segmentation progress, 100 once it completed. */
    open fun getProgressPercent(): Float = when (val result = segmentationResult) {
        is SegmentationResult.Progress -> result.progress.toFloat()
        is SegmentationResult.Completed -> 100f
        else -> 0f
    }

    data class Asset(
        override val portraitItem: PortraitItem,
        override val segmentationResult: SegmentationResult
    ) : PortraitLoadResult()

    data class None(
        override val portraitItem: PortraitItem,
        override val segmentationResult: SegmentationResult
    ) : PortraitLoadResult()

    /** Segmentation and the download of the portrait file together. */
    data class Remote(
        override val portraitItem: PortraitItem,
        override val segmentationResult: SegmentationResult,
        val downloadResponse: DataResponse<File>
    ) : PortraitLoadResult() {

        override fun isSegmentationSuccess() =
            super.isSegmentationSuccess() && downloadResponse.status == Status.SUCCESS

        override fun isSegmentationFailed() =
            super.isSegmentationFailed() || downloadResponse.status == Status.ERROR

        override fun isSegmentationInProgress() =
            !isSegmentationSuccess() && !isSegmentationFailed()

        /** Half download (0 or 100), half segmentation. */
        override fun getProgressPercent(): Float =
            ((if (downloadResponse.status == Status.SUCCESS) 100f else 0f) + super.getProgressPercent()) / 2f
    }
}
