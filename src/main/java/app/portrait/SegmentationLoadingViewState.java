/*
 * Describes the segmentation progress overlay: the latest segmentation result and the type it was
 * requested for. Either may be null, as in the empty state from the companion. getResultVisibility
 * turns the result into a view visibility. equals, hashCode and toString cover both fields.
 */
package app.portrait;

import android.view.View;

import com.elvalia.portraitlib.PortraitSegmentationType;

import e.i.k0.v.segmentation.SegmentationResult;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SegmentationLoadingViewState {
    public static final Companion companion = new Companion(null);
    public final SegmentationResult segmentationResult;
    public final PortraitSegmentationType segmentationType;

    public static final class Companion {
        public Companion() {
        }

        public final SegmentationLoadingViewState createEmpty() {
            // Both fields null. Its result visibility is therefore View.GONE, and any two empty
            // states compare equal.
            return new SegmentationLoadingViewState(null, null);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public SegmentationLoadingViewState(SegmentationResult segmentationResult, PortraitSegmentationType segmentationType) {
        this.segmentationResult = segmentationResult;
        this.segmentationType = segmentationType;
    }

    public final int getResultVisibility() {
        // Visible only while the result is a Progress. Any other result, or null, hides it.
        return this.segmentationResult instanceof SegmentationResult.Progress ? View.VISIBLE : View.GONE;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof SegmentationLoadingViewState) {
                SegmentationLoadingViewState other = (SegmentationLoadingViewState) o;
                // Relies on SegmentationResult's equals. Two Progress values are equal only if
                // that class says so.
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
        // Null fields contribute 0. An empty state therefore hashes to 0, and a state with only a
        // type hashes to that type's hash.
        int hash = (result != null ? result.hashCode() : 0) * 31;
        PortraitSegmentationType type = this.segmentationType;
        return hash + (type != null ? type.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "SegmentationLoadingViewState(segmentationResult=" + segmentationResult + ", segmentationType=" + segmentationType + ")";
    }
}
