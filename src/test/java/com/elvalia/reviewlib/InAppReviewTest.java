/*
 * Tests InAppReview's throttling against its "review_lib_preferences" file, collecting every
 * reported ReviewResult in results. By what the two tests expect, the first ReviewRequestData
 * argument acts as the minimum gap in milliseconds since "last_time_checked".
 */
package com.elvalia.reviewlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class InAppReviewTest {
    private static final long HOUR = 3_600_000L;
    private final List<ReviewResult> results = new ArrayList<>();
    private SharedPreferences prefs;
    private InAppReview review;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        prefs = activity.getSharedPreferences("review_lib_preferences", Context.MODE_PRIVATE);
        review = new InAppReview(activity);
        // The listener is a Kotlin function type, so the Java lambda must return Unit.INSTANCE.
        review.setOnReviewResultListener(result -> { results.add(result); return Unit.INSTANCE; });
    }

    @Test
    public void firstTimeRequestRecordsTimeThenThrottledRequestReturnsEarly() {
        long before = System.currentTimeMillis();
        // With a gap of 0 and no saved time, the first request stores the current time.
        review.requestReview(new ReviewRequestData(0L, true));
        long saved = prefs.getLong("last_time_checked", 0L);
        assertTrue(saved >= before && saved <= System.currentTimeMillis());

        review.requestReview(new ReviewRequestData(HOUR, false));
        shadowOf(Looper.getMainLooper()).idle();
        // Both requests report EARLY_RETURN, the first one too, after recording its time.
        assertEquals(Arrays.asList(ReviewResult.EARLY_RETURN, ReviewResult.EARLY_RETURN), results);
        assertEquals(saved, prefs.getLong("last_time_checked", 0L));
    }

    /** Without a Play Store the review flow cannot start: FAILURE is reported once and no time is recorded. */
    @Test
    public void dueRequestRunsFlowAndReportsFailureWithoutPlayStore() throws InterruptedException {
        // Two hours back is past the one-hour gap, so the flow runs.
        long old = System.currentTimeMillis() - 2 * HOUR;
        prefs.edit().putLong("last_time_checked", old).commit();
        review.requestReview(new ReviewRequestData(HOUR, true));
        // Polls up to 50 times at 20 ms for the first result. The extra wait after it would catch
        // a second report.
        for (int i = 0; i < 50 && results.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("reported once", Arrays.asList(ReviewResult.FAILURE), results);
        // A failed flow leaves the saved time unchanged.
        assertEquals(old, prefs.getLong("last_time_checked", 0L));
    }
}
