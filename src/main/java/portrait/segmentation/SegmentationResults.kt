package portrait.segmentation

import e.i.k0.v.segmentation.SegmentationLoader
import e.i.k0.v.segmentation.SegmentationResult
import io.reactivex.Observable
import io.reactivex.functions.Predicate

/** The photo's segmentation results up to and including the first Completed or Failure. */
internal fun SegmentationLoader.resultsUntilDone(): Observable<SegmentationResult> =
    results.takeUntil(Predicate<SegmentationResult> { it !is SegmentationResult.Progress })
