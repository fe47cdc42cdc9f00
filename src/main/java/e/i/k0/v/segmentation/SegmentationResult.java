/*
 * The fixed set of messages that SegmentationLoader emits: a Progress tick, a Completed result
 * holding the segmented bitmap and its bounding rectangle, or a Failure holding the cause.
 * Receivers tell them apart by their subclass.
 */
package e.i.k0.v.segmentation;

import android.graphics.Bitmap;
import android.graphics.RectF;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class SegmentationResult {
    public SegmentationResult() {
    }

    /**
     * Only chains to the no-argument constructor; every subclass calls it with null.
     */
    public SegmentationResult(DefaultConstructorMarker marker) {
        this();
    }

    public static final class Progress extends SegmentationResult {
        /**
         * A tick count from 0 to 99 from SegmentationLoader's ticker, not a measured share of the
         * work.
         */
        public final int progress;

        public Progress(int progress) {
            super(null);
            this.progress = progress;
        }

        public final int getProgress() {
            return progress;
        }
    }

    public static final class Completed extends SegmentationResult {
        public final Bitmap bitmap;
        public final RectF segmentedRectF;

        /**
         * Only the rectangle is checked for null here; SegmentationLoader builds Completed only
         * after it has checked that the result bitmap is not null.
         */
        public Completed(Bitmap bitmap, RectF segmentedRectF) {
            super(null);
            Intrinsics.checkNotNullParameter(segmentedRectF, "segmentedRectF");
            this.bitmap = bitmap;
            this.segmentedRectF = segmentedRectF;
        }

        public final Bitmap getBitmap() {
            return bitmap;
        }

        public final RectF getSegmentedRectF() {
            return segmentedRectF;
        }
    }

    public static final class Failure extends SegmentationResult {
        public final Throwable throwable;

        /**
         * Holds any Exception thrown during processing, or an IllegalArgumentException when the
         * input or the result bitmap is null.
         */
        public Failure(Throwable throwable) {
            super(null);
            Intrinsics.checkNotNullParameter(throwable, "throwable");
            this.throwable = throwable;
        }

        public final Throwable getThrowable() {
            return throwable;
        }
    }
}
