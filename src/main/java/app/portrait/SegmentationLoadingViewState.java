package app.portrait;

import com.elvalia.portraitlib.PortraitSegmentationType;

import e.i.k0.v.segmentation.SegmentationResult;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Loading state for segmentation: the latest segmentation result and the type it was produced for.
 * Either may be null.
 */
public final class SegmentationLoadingViewState {
    public static final Companion companion = new Companion(null);
    public final SegmentationResult segmentationResult;
    public final PortraitSegmentationType segmentationType;

    public static final class Companion {
        public Companion() {
        }

        /**
         * Both fields are null, so getResultVisibility reports 8 and equality only matches another
         * empty state.
         */
        public final SegmentationLoadingViewState createEmpty() {
            return new SegmentationLoadingViewState(null, null);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public SegmentationLoadingViewState(SegmentationResult segmentationResult2, PortraitSegmentationType portraitSegmentationType) {
        this.segmentationResult = segmentationResult2;
        this.segmentationType = portraitSegmentationType;
    }

    public final int getResultVisibility() {
        // Visible (0) only while the result is a Progress. Any other result, or null, hides it
        // with 8.
        return this.segmentationResult instanceof SegmentationResult.Progress ? 0 : 8;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof SegmentationLoadingViewState) {
                SegmentationLoadingViewState other = (SegmentationLoadingViewState) o;
                if (Intrinsics.areEqual(segmentationResult, other.segmentationResult) && Intrinsics.areEqual(segmentationType, other.segmentationType)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        SegmentationResult result = this.segmentationResult;
        int hash = (result != null ? result.hashCode() : 0) * 31;
        PortraitSegmentationType type = this.segmentationType;
        return hash + (type != null ? type.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "SegmentationLoadingViewState(segmentationResult=" + segmentationResult + ", segmentationType=" + segmentationType + ")";
    }
}
