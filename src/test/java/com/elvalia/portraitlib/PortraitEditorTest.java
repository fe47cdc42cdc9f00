/*
 * Drives the portrait editor end to end under Robolectric. open() writes a blue 300x400 PNG to the
 * cache directory, starts ImagePortraitActivity on it, presses "Apply" on the second fragment and
 * waits until the edit fragment's overlay holds a layer. The tests then click views, send
 * hand-built MotionEvents and the back key, and read private fields of the overlay and gesture
 * views through get(). Results that arrive asynchronously are pumped with idle, settle and
 * waitFor. The fields edit, b, tabs and list are set only by open(), so every test depends on it
 * running first.
 */
package com.elvalia.portraitlib;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elvalia.adlib.AdInterstitial;
import com.elvalia.dialogslib.continueediting.EditAction;
import com.elvalia.portraitlib.view.portrait.selection.color.ColorSelectionView;
import com.elvalia.sticker.StickerView;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import androidx.lifecycle.ViewModelProvider;
import app.image.portrait.util.onboarding.renderer.OnBoardRenderer;
import app.portrait.PortraitViewModel;
import e.i.k0.v.segmentation.SegmentationLoader;
import e.i.k0.v.segmentation.SegmentationResult;
import com.elvalia.portraitlib.util.onboarding.OnBoardType;
import colorpicker.item.ColorPickerAdapter;
import app.portrait.item.holder.ImagePortraitViewHolder;
import app.portrait.item.holder.NonePortraitViewHolder;
import portrait.binding.ColorTabBinding;
import portrait.binding.ItemPreviewBindingImpl;
import portrait.binding.PortraitBinding;
import portrait.bitmap.PortraitBitmapResult;
import portrait.segmentation.PortraitLoadResult;

/** The portrait editor as the home screen opens it: list, layer, gestures, hint, tabs, colours, stickers, back. */
@RunWith(RobolectricTestRunner.class)
public class PortraitEditorTest {
    /**
     * Running activity; the tests reach everything else from its fragments and views.
     */
    private ImagePortraitActivity activity;
    /**
     * Last ImagePortraitEditFragment in the manager's list; it stays null if none exists, and
     * open() then fails at requireView().
     */
    private ImagePortraitEditFragment edit;
    private PortraitBinding b;
    private ColorTabBinding tabs;
    private RecyclerView list;

    /**
     * Runs before each test, so each test starts from a fresh activity and a fresh photo.
     */
    @Before
    public void open() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        File photo = new File(app.getCacheDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The arguments after the context and path are passed exactly as the editor expects; the
        // segmentation type chosen here is the one tabsSwitchPanelsAndBackClosesThem sees replaced
        // by PORTRAIT_COLOR.
        activity = Robolectric.buildActivity(ImagePortraitActivity.class, ImagePortraitActivity.Companion.newIntent(app, photo.getPath(), 1500, true,
                new ArrayList<EditAction>(), PortraitSegmentationType.PORTRAIT_OVERLAY,
                PortraitSegmentationTabConfig.createDefault())).setup().get();
        idle();
        // Index 1 must be the fragment holding the "Apply" button; if find() matches nothing,
        // performClick throws a NullPointerException.
        View crop = activity.getSupportFragmentManager().getFragments().get(1).requireView();
        find(crop, v -> v instanceof TextView && "Apply".contentEquals(((TextView) v).getText())).performClick();
        idle();
        // Cleared after opening so that a nonzero value later can only come from a user action,
        // which the tab test asserts.
        AdInterstitial.lastShowedTimeInMillis = 0;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ImagePortraitEditFragment) edit = (ImagePortraitEditFragment) f;
        }
        b = DataBindingUtil.getBinding(edit.requireView());
        // The controller view's first child carries the ColorTabBinding holding the tab layout,
        // the portrait list and the colour panel.
        tabs = DataBindingUtil.getBinding(b.controllerView.getChildAt(0));
        list = tabs.portraitView.getBinding().recyclerView;
        // Segmentation and the layer load finish off the main thread, so this polls instead of
        // assuming one idle is enough.
        waitFor(() -> layer() != null);
    }

    /**
     * hintShowsUntilTouchedOnce pauses the Choreographer, a static shadow setting, so it is reset
     * after every test.
     */
    @After
    public void unpause() {
        ShadowChoreographer.setPaused(false);
    }

    @Test
    public void listPreselectsFirstPortraitAndSelectionReplacesOrClearsLayer() throws Exception {
        // Six items with the none tile first; the ids checked below put classic_circle at 1,
        // classic_square at 2 and classic_sunset at 3.
        assertEquals(6, list.getAdapter().getItemCount());
        assertTrue(holder(0) instanceof NonePortraitViewHolder);
        assertEquals("classic_circle", shownId());
        assertTrue(((PortraitLoadResult) get(b.overlayView, "portraitLoadResult")).isSegmentationSuccess());
        // A visible preview frame marks the selected tile.
        assertEquals(View.VISIBLE, ((ImagePortraitViewHolder) holder(1)).binding.previewFrame.getVisibility());
        assertNotNull(layer().getLayerBitmapItem().getBitmap());

        holder(3).itemView.performClick();
        // Both conditions are needed: the id switches before the new layer bitmap is ready.
        waitFor(() -> layer() != null && "classic_sunset".equals(shownId()));
        assertEquals(View.GONE, ((ImagePortraitViewHolder) holder(1)).binding.previewFrame.getVisibility());
        assertEquals(View.VISIBLE, ((ImagePortraitViewHolder) holder(3)).binding.previewFrame.getVisibility());
        // the sunset portrait brings its own mask colour
        assertEquals("#FFD54F", b.overlayView.getPortraitColor().getOuterColor().getColorList().get(0));

        holder(0).itemView.performClick();
        // After the None result is applied, clearing the layer takes more posted steps, hence the
        // twenty extra idles before the null check.
        waitFor(() -> get(b.overlayView, "portraitLoadResult") instanceof PortraitLoadResult.None);
        for (int i = 0; i < 20; i++) idle();
        assertNull(layer());
    }

    @Test
    public void failingSegmentationShowsFailedIcon() throws Exception {
        // Asking the fragment's store gives the PortraitViewModel already held there, so the
        // loader is the one the editor observes.
        SegmentationLoader repository = new ViewModelProvider(edit).get(PortraitViewModel.class).getRepository();
        // A null bitmap makes segmentation end in a Failure result.
        repository.segment(null);
        waitFor(() -> repository.resultSubject.getValue() instanceof SegmentationResult.Failure);
        holder(2).itemView.performClick();
        ImageView failed = ((ItemPreviewBindingImpl) ((ImagePortraitViewHolder) holder(2)).binding).imageView;
        waitFor(() -> failed.getVisibility() == View.VISIBLE);
        assertNotNull(failed.getDrawable());
        // The selection stays on classic_circle: a tile whose segmentation failed shows the icon
        // but does not take over the overlay.
        assertEquals("classic_circle", shownId());
    }

    @Test
    public void dragPinchAndRotateMoveTheLayer() {
        // The same Matrix object is read again after each gesture, so the test relies on the view
        // changing it in place.
        Matrix m = (Matrix) get(b.overlayView, "imageMatrix");
        float[] v = values(m);
        touch(b.overlayView, MotionEvent.ACTION_DOWN, 100, 100);
        touch(b.overlayView, MotionEvent.ACTION_MOVE, 130, 120);
        touch(b.overlayView, MotionEvent.ACTION_UP, 130, 120);
        // A drag of (30, 20) must shift the translation by exactly that much.
        assertEquals(v[Matrix.MTRANS_X] + 30, values(m)[Matrix.MTRANS_X], 0.01);
        assertEquals(v[Matrix.MTRANS_Y] + 20, values(m)[Matrix.MTRANS_Y], 0.01);

        // mapRadius(1) gives the uniform scale of a matrix that only scales, rotates and
        // translates.
        float scale = m.mapRadius(1);
        touch(b.overlayView, MotionEvent.ACTION_DOWN, 100, 200);
        // Pointer index 1 is packed into the action bits; the two fingers start 200 px apart, then
        // spread to 300 and 400.
        touch(b.overlayView, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 200, 300, 200);
        touch(b.overlayView, MotionEvent.ACTION_MOVE, 50, 200, 350, 200);
        touch(b.overlayView, MotionEvent.ACTION_MOVE, 0, 200, 400, 200);
        // The expected factor is 400/300, not 400/200, so the first spread from 200 to 300 px must
        // not scale the layer.
        assertEquals(scale * 400 / 300, m.mapRadius(1), 0.01);

        v = values(m);
        double angle = Math.toDegrees(Math.atan2(v[Matrix.MSKEW_Y], v[Matrix.MSCALE_X]));
        // The finger line turns from horizontal to vertical, which must add 90 degrees to
        // atan2(skewY, scaleX).
        touch(b.overlayView, MotionEvent.ACTION_MOVE, 200, 0, 200, 400);
        v = values(m);
        assertEquals(angle + 90, Math.toDegrees(Math.atan2(v[Matrix.MSKEW_Y], v[Matrix.MSCALE_X])), 0.01);
    }

    @Test
    public void hintShowsUntilTouchedOnce() throws Exception {
        View square = holder(2).itemView, sunset = holder(3).itemView;
        // frames run only as the clock moves, so the hint's animation (which the host cuts short) keeps running
        ShadowChoreographer.setPaused(true);
        // Selecting classic_square starts the overlay hint; the test checks it stops on the first
        // touch and does not restart for the next portrait.
        square.performClick();
        waitFor(() -> "classic_square".equals(shownId()));
        assertTrue(hintRunning());
        touch(b.gestureView, MotionEvent.ACTION_DOWN, 100, 100);
        assertFalse(hintRunning());
        sunset.performClick();
        waitFor(() -> "classic_sunset".equals(shownId()));
        assertFalse(hintRunning());
    }

    @Test
    public void tabsSwitchPanelsAndBackClosesThem() {
        TabLayout tl = tabs.tabLayout;
        // Three tabs, with the portrait tab selected at start.
        assertEquals(3, tl.getTabCount());
        assertEquals("Portrait", tl.getTabAt(0).getText().toString());
        assertEquals(0, tl.getSelectedTabPosition());
        // the initial selection is not the user's: the interstitial rule is not asked
        assertEquals(0, AdInterstitial.lastShowedTimeInMillis);

        // A user click switches the mode to PORTRAIT_COLOR and runs the interstitial rule, which
        // stamps the time.
        tl.getTabAt(1).view.performClick();
        idle();
        assertEquals(PortraitSegmentationType.PORTRAIT_COLOR, new ViewModelProvider(edit).get(PortraitViewModel.class).getSegmentationType());
        assertNotEquals(0, AdInterstitial.lastShowedTimeInMillis);
        // 500 ms lets the panel slide finish: the colour panel sits at 0 and the portrait panel is
        // pushed down by its own height.
        settle();
        assertEquals(0f, tabs.colorView.getTranslationY(), 0.01);
        assertEquals(tabs.portraitView.getHeight(), tabs.portraitView.getTranslationY(), 0.01);

        // reselecting toggles the panel
        tl.getTabAt(1).view.performClick();
        settle();
        // After a reselect the controller turns inactive and the colour panel slides down by its
        // height.
        assertFalse(b.controllerView.isActive());
        assertEquals(tabs.colorView.getHeight(), tabs.colorView.getTranslationY(), 0.01);
        tl.getTabAt(1).view.performClick();
        settle();
        assertTrue(b.controllerView.isActive());

        // back closes the open panel and is consumed, then passes on
        assertTrue(back());
        assertFalse(b.controllerView.isActive());
        assertFalse(back());
    }

    @Test
    public void colourTapRecoloursOverlayAndStickerTapAddsSticker() {
        tabs.tabLayout.getTabAt(1).view.performClick();
        settle();
        ColorSelectionView colours = tabs.colorView;
        // First RecyclerView found depth-first inside the colour panel.
        RecyclerView colourList = (RecyclerView) find(colours, v -> v instanceof RecyclerView);
        // Cleared so the log check below counts only events from this click.
        ShadowLog.clear();
        colourList.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(((ColorPickerAdapter) colourList.getAdapter()).itemViewStates.get(2).getPortraitColor(),
                b.overlayView.getPortraitColor());
        // Tracked events are written to the log under the tag "EventTracker".
        assertTrue(ShadowLog.getLogsForTag("EventTracker").size() > 0);

        // With picking disabled, a colour tap is refused with the toast text.
        colours.setColorPickingEnabled(false);
        idle();
        colourList.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(activity.getString(R.string.can_not_select_color_drip), ShadowToast.getTextOfLatestToast());

        // The sticker tab opens the keyboard container, and tapping the item described as "sticker
        // 1" adds one StickerView.
        tabs.tabLayout.getTabAt(2).view.performClick();
        idle();
        ViewGroup keyboard = activity.findViewById(R.id.stickerKeyboardContainer);
        assertEquals(View.VISIBLE, keyboard.getVisibility());
        find(keyboard, v -> "sticker 1".contentEquals(String.valueOf(v.getContentDescription()))).performClick();
        idle();
        assertEquals(1, b.stickerView.getChildCount());
        // the fragment's listener lifts each new sticker and moves it to a random X
        assertEquals(-150f, values(((StickerView) b.stickerView.getChildAt(0)).getData().getCanvasMatrix())[Matrix.MTRANS_Y], 0.01);
        // Going back to the portrait tab hides the sticker keyboard again.
        tabs.tabLayout.getTabAt(0).view.performClick();
        idle();
        assertEquals(View.GONE, keyboard.getVisibility());
    }

    /**
     * Only ACTION_DOWN is sent; the return value tells whether the edit fragment's view tree
     * consumed the key.
     */
    private boolean back() {
        View root = edit.requireView();
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        return root.dispatchKeyEvent(down);
    }

    /**
     * Reads the varargs as x,y pairs, one pointer each, with pointer ids equal to their index. The
     * caller must encode any pointer index in the action. Down and event times are the same
     * uptime, and the event is recycled once dispatched.
     */
    private static void touch(View v, int action, float... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    private boolean hintRunning() {
        // The gesture view keeps its hint renderers in a private map keyed by OnBoardType; a
        // missing entry makes this throw a NullPointerException.
        return ((OnBoardRenderer) ((Map<?, ?>) get(b.gestureView, "renderers")).get(OnBoardType.PORTRAIT_OVERLAY)).isRunning();
    }

    /**
     * Copies the nine matrix entries so they can be indexed with Matrix.MTRANS_X and the other
     * constants.
     */
    private static float[] values(Matrix m) {
        float[] v = new float[9];
        m.getValues(v);
        return v;
    }

    /**
     * Scrolling and idling lay out the row first; without that the holder can be null for a
     * position off screen.
     */
    private RecyclerView.ViewHolder holder(int position) {
        idle();
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position);
    }

    private PortraitBitmapResult layer() {
        return (PortraitBitmapResult) get(b.overlayView, "portraitData");
    }

    /**
     * Null until the overlay has a load result.
     */
    private String shownId() {
        PortraitLoadResult r = (PortraitLoadResult) get(b.overlayView, "portraitLoadResult");
        return r == null ? null : r.getPortraitItem().getPortraitId();
    }

    /**
     * getDeclaredField looks only at the runtime class, not its superclasses; lookup or access
     * failures fail the test as an AssertionError.
     */
    private static Object get(Object o, String name) {
        try {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Advances the main looper's clock by 500 ms so running animations finish.
     */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Up to 300 rounds, each moving the looper clock 10 ms and sleeping 20 ms so background
     * threads can post, about six seconds in total. A final idle runs whatever was just posted
     * before the assertion.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            Thread.sleep(20);
        }
        idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * Depth-first, parent before children; returns the first match or null.
     */
    private static View find(View v, Predicate<View> p) {
        if (p.test(v)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), p);
            if (found != null) return found;
        }
        return null;
    }
}
