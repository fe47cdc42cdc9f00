/*
 * Robolectric tests that start the home activity. One walks its view tree and checks the visible
 * buttons and story rows. The other runs setup and teardown three times in one process.
 */
package com.elvalia.holiday;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvalia.homepagelib.ButtonType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The app's start as a user sees it: launches the home screen and prints what it shows. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void homeScreenShowsButtonsAndStories() {
        SelectImageActivity activity = Robolectric.buildActivity(SelectImageActivity.class).setup().get();
        List<String> main = new ArrayList<>(), bottom = new ArrayList<>(), stories = new ArrayList<>();
        collect(activity.homePage, main, bottom, stories);
        System.out.println("Main buttons  : " + main);
        System.out.println("Bottom buttons: " + bottom);
        System.out.println("Story rows    : " + stories);
        assertEquals(5, main.size());
        assertEquals(4, bottom.size());
        // Labels are collected in view tree order, so the third bottom label is checked against a
        // fixed text.
        assertEquals("pro", bottom.get(2));
        // One story row per entry of the activity's story data.
        assertEquals(activity.buildStoryData().size(), stories.size());
    }

    /** Leaving with Back and opening from the launcher again, in the same process. */
    @Test
    public void homeScreenStartsAgainInTheSameProcess() throws InterruptedException {
        for (int i = 0; i < 3; i++) {
            ActivityController<SelectImageActivity> controller = Robolectric.buildActivity(SelectImageActivity.class).setup();
            // The sleep lets work on other threads move on before idle runs what is queued on the
            // main looper.
            Thread.sleep(1000);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            controller.pause().stop().destroy();
        }
    }

    private static void collect(View view, List<String> main, List<String> bottom, List<String> stories) {
        // isShown also needs every ancestor visible. A ButtonType tag marks a button, and an enum
        // name starting with BOTTOM sends its label to the bottom list, otherwise to the main
        // list.
        if (view.getTag() instanceof ButtonType && view.isShown()) {
            String label = ((TextView) view).getText().toString();
            (((ButtonType) view.getTag()).name().startsWith("BOTTOM") ? bottom : main).add(label);
        } else if (view instanceof TextView && view.isShown()) {
            // Any other shown TextView counts as a story row, so other visible text on the page
            // changes this count.
            stories.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), main, bottom, stories);
            }
        }
    }
}
