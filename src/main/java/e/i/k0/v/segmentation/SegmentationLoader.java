/*
 * Runs segmentation of one bitmap in the background and sends progress, success or failure through
 * a BehaviorSubject. segment builds an Observable that starts a timer-driven progress ticker,
 * processes the bitmap synchronously, stops the ticker, then emits Completed, holding the bitmap
 * and its bounding rectangle, or Failure, and completes. The outcomes are relayed to the subject
 * on the main thread. Because the subject is a BehaviorSubject, a new subscriber to getResults
 * gets the latest result at once.
 */
package e.i.k0.v.segmentation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Path;
import android.graphics.RectF;

import com.elvalia.opencvlib.OpenCVLib;
import com.elvalia.segmentation.SegmentationProcessor;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntProgression;
import kotlin.ranges.RangesKt;

import java.util.concurrent.TimeUnit;

public final class SegmentationLoader {
    public final Context context;
    /**
     * segment only calls onNext here and never completes it, so results from every segment call
     * flow through this one stream.
     */
    public final BehaviorSubject<SegmentationResult> resultSubject;
    /**
     * Holds the subscription from the latest segment call.
     */
    public Disposable disposable;

    public SegmentationLoader(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        BehaviorSubject<SegmentationResult> subject = BehaviorSubject.create();
        Intrinsics.checkNotNullExpressionValue(subject, "BehaviorSubject.create<SegmentationResult>()");
        this.resultSubject = subject;
    }

    public final Context getContext() {
        return this.context;
    }

    // Emits a progress value every 100 ms, at most 100 times.
    public final Observable<Integer> createProgressObservable() {
        // The ticks run 0 to 99, one every 100 ms, so progress stops at 99 after about ten seconds
        // even if processing is still running. The ticker is driven by time, not by the processing
        // work.
        Observable<Integer> progress = Observable.interval(100L, TimeUnit.MILLISECONDS).take(100L).map(ToIntMapper.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(progress, "Observable.interval(100,\u2026      .map { it.toInt() }");
        return progress;
    }

    /**
     * Turns the Long tick into an Int; the values stay at 99 or below, so they always fit.
     */
    public static final class ToIntMapper implements Function<Long, Integer> {
        public static final ToIntMapper INSTANCE = new ToIntMapper();

        public ToIntMapper() {
        }

        @Override
        public final Integer apply(Long it) {
            Intrinsics.checkNotNullParameter(it, "it");
            return (int) it.longValue();
        }
    }

    public final Observable<SegmentationResult> getResults() {
        return this.resultSubject;
    }

    /**
     * Subscribes at once. The work runs on an io thread, and the main thread relays each result to
     * resultSubject.
     */
    public final void segment(final Bitmap bitmap) {
        Observable<SegmentationResult> observable = Observable.create(new ObservableOnSubscribe<SegmentationResult>() {
            @Override
            public final void subscribe(final ObservableEmitter<SegmentationResult> sourceEmitter) {
                Intrinsics.checkNotNullParameter(sourceEmitter, "emitter");
                // Progress ticks and the result come from two threads, so both go through one
                // serialized emitter.
                final ObservableEmitter<SegmentationResult> emitter = sourceEmitter.serialize();
                // A null bitmap emits a Failure and completes without ever starting the ticker.
                if (bitmap == null) {
                    IllegalArgumentException exception = new IllegalArgumentException("Segmentation Error. Given bitmap is null.");
                    emitter.onNext(new SegmentationResult.Failure(exception));
                    emitter.onComplete();
                    return;
                }
                // The ticker runs on its own io thread while processing blocks this one, which is
                // why the emitter was serialized.
                Disposable progressDisposable = createProgressObservable().subscribeOn(Schedulers.io()).subscribe(new Consumer<Integer>() {
                    @Override
                    public final void accept(Integer progress) {
                        Intrinsics.checkNotNullExpressionValue(progress, "it");
                        emitter.onNext(new SegmentationResult.Progress(progress));
                    }
                });
                // Ended with the emitter: on completion, on an exception and when the caller disposes.
                emitter.setDisposable(progressDisposable);
                try {
                    Context applicationContext = getContext().getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
                    SegmentationProcessor.Result result = new SegmentationProcessor(applicationContext).process(bitmap);
                    Intrinsics.checkNotNullExpressionValue(progressDisposable, "progressDispoable");
                    // The ticker is stopped before the outcome is emitted, so no new progress
                    // values arrive after it.
                    if (!progressDisposable.isDisposed()) {
                        progressDisposable.dispose();
                    }
                    if (result.getBitmap() == null) {
                        IllegalArgumentException exception = new IllegalArgumentException("Segmentation Result Error. Result bitmap is null.");
                        emitter.onNext(new SegmentationResult.Failure(exception));
                    } else {
                        RectF segmentedRect = computeSegmentRect(result.getBitmap());
                        Bitmap segmentedBitmap = result.getBitmap();
                        emitter.onNext(new SegmentationResult.Completed(segmentedBitmap, segmentedRect));
                    }
                } catch (Exception exception) {
                    emitter.onNext(new SegmentationResult.Failure(exception));
                } finally {
                    // Completion runs on every path after the null check, which also disposes the
                    // ticker.
                    emitter.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        this.disposable = observable.subscribe(new Consumer<SegmentationResult>() {
            @Override
            public final void accept(SegmentationResult result) {
                resultSubject.onNext(result);
            }
        });
    }

    // Falls back to the full bitmap bounds when no segmentation border is found.
    public final RectF computeSegmentRect(Bitmap bitmap) {
        Path path = new Path();
        RectF rectF = new RectF();
        // The border is a flat array of x,y pairs. The fallback lists the four corners, so a
        // 100x50 bitmap gives the rectangle (0, 0, 100, 50).
        int[] segmentationBorder = OpenCVLib.getSegmentationBorder(bitmap);
        if (segmentationBorder == null) {
            segmentationBorder = new int[]{0, 0, bitmap.getWidth(), 0, bitmap.getWidth(), bitmap.getHeight(), 0, bitmap.getHeight()};
        }
        path.moveTo((float) segmentationBorder[0], (float) segmentationBorder[1]);
        // Visits the pair starts 2, 4, … up to length - 2. With 8 values that is 2, 4 and 6, so
        // the path goes through four points. With only 2 values the range is empty and the bounds
        // collapse to a single point.
        IntProgression progression = RangesKt.step(RangesKt.until(2, segmentationBorder.length), 2);
        int first = progression.getFirst();
        int last = progression.getLast();
        int step = progression.getStep();
        if (step < 0 ? first >= last : first <= last) {
            while (true) {
                path.lineTo((float) segmentationBorder[first], (float) segmentationBorder[first + 1]);
                if (first == last) {
                    break;
                }
                first += step;
            }
        }
        path.close();
        path.computeBounds(rectF, false);
        return rectF;
    }
}
