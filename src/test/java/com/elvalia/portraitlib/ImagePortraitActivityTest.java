/*
 * Runs the portrait editor on the intent that the home screen itself starts after the portrait
 * button, the gallery choice and a picked PNG. Each test then drives the crop screen, the editor
 * and the tool dialog, and hands the editor's result back to home.onActivityResult to see which
 * editor the home screen chains to. Layer loading and saving deliver their results later, so
 * awaitTrue polls with short sleeps and main-looper idles. The layer helper reads the overlay's
 * private portraitData field to tell when a portrait layer is set. Every start call replaces
 * editor, and finishedWith and assertChained inspect the latest editor.
 */
package com.elvalia.portraitlib;

import static com.elvalia.homepagelib.ButtonType.BUTTON_FOUR;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.portrait.AdsViewState;
import app.portrait.PortraitViewModel;
import app.portrait.item.PortraitItemViewState;

import com.elvalia.adlib.AdInterstitial;
import com.elvalia.croppylib.ImageCropFragment;
import com.elvalia.dialogslib.continueediting.EditAction;
import com.elvalia.dialogslib.pickeroptionsdialog.PickerOptionsDialog;
import com.elvalia.holiday.SelectImageActivity;
import com.elvalia.mirrorlib.MirrorActivity;
import com.elvalia.instasquare.lib.SquareActivity;
import com.elvalia.portraitlib.view.main.model.Origin;
import com.elvalia.portraitlib.view.portrait.japper.PortraitColor;
import com.elvalia.portraitlib.view.portrait.japper.PortraitGradient;
import com.elvalia.portraitlib.view.portrait.selection.portrait.ImagePortraitSelectionView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import lib.studio.pro.ProStatus;
import app.portrait.item.holder.ImagePortraitViewHolder;
import portrait.binding.PortraitBinding;

/** The portrait editor as the home screen opens it: crop, editor, save or cancel, errors, ad rules. */
@RunWith(RobolectricTestRunner.class)
public class ImagePortraitActivityTest {
    /**
     * home is set up anew before each test and supplies the editor intents; editor is replaced by
     * each start call and is the activity the result helpers inspect.
     */
    private SelectImageActivity home;
    private ImagePortraitActivity editor;

    @Before
    public void startHome() {
        home = Robolectric.buildActivity(SelectImageActivity.class).setup().get();
        idle();
    }

    @Test
    public void pickedPictureGoesThroughCropIntoTheEditorWithThePreselectedLayer() throws Exception {
        Intent intent = pickFromHome();
        // A setup followed by recreate must leave exactly one crop fragment, so restoring the
        // screen does not add a second one.
        ActivityController<ImagePortraitActivity> rotated = Robolectric.buildActivity(ImagePortraitActivity.class, intent).setup().recreate();
        idle();
        assertEquals("a recreated screen keeps one crop screen", 1,
                rotated.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ImageCropFragment).count());
        start(intent);
        Bitmap shown = ((BitmapDrawable) ((ImageView) find(fragment(ImageCropFragment.class).requireView(),
                v -> v instanceof ImageView)).getDrawable()).getBitmap();
        // The default picture is 1800x1200, so the crop screen shows its longer side capped at
        // MAX_SIZE. The check width*2 == height*3 keeps the 3:2 ratio, since 1800*2 = 1200*3.
        int maxSize = intent.getIntExtra("MAX_SIZE", 0);
        assertEquals("the picture, no larger than MAX_SIZE", Math.min(1800, maxSize), Math.max(shown.getWidth(), shown.getHeight()));
        assertEquals(shown.getWidth() * 2, shown.getHeight() * 3);
        // Zeroed so that a positive value afterwards proves the crop led to an interstitial.
        AdInterstitial.lastShowedTimeInMillis = 0;
        PortraitBinding b = applyCrop();
        assertTrue("online users are shown the interstitial after the crop", AdInterstitial.lastShowedTimeInMillis > 0);
        // Layer loading finishes later, so the test waits until the overlay holds portrait data.
        awaitTrue(() -> layer(b) != null);
        ImagePortraitSelectionView list = (ImagePortraitSelectionView) b.controllerView.findViewById(R.id.imagePortraitSelectionView);
        List<PortraitItemViewState> items = list.getSelectedItemViewState().getViewState().getViewStateListPortrait();
        assertEquals("none + the 5 portraits of asset_portrait.json", 6, items.size());
        assertEquals(Origin.NONE, items.get(0).getOrigin());
        // Position 1, the first real portrait, comes preselected, while position 0 is the none
        // entry.
        assertEquals(1, list.getSelectedItemViewState().getSelectedPosition());
        assertTrue(items.get(1).isSelected());
        assertEquals("non-pro users see the banner", View.VISIBLE, b.cardView.getVisibility());
    }

    @Test
    public void saveReturnsTheSavedFileAndChosenToolWhichHomeChains() throws Exception {
        PortraitBinding b = openEditor();
        // Back starts the save. The actions layout is visible while saving and turns invisible
        // once the tool dialog appears.
        b.imageViewBack.performClick();
        assertEquals("loading shown while saving", View.VISIBLE, b.actionsLayout.getVisibility());
        AlertDialog tools = awaitToolDialog();
        assertEquals(View.INVISIBLE, b.actionsLayout.getVisibility());
        // The dialog lists four tools, and clicking the fourth returns EditAction.MIRROR in
        // editAction.
        assertEquals(4, tools.getListView().getCount());
        tools.getListView().performItemClick(null, 3, 3);
        idle();
        Intent result = finishedWith(Activity.RESULT_OK);
        File saved = new File(result.getStringExtra("savePath"));
        // The file sits one folder below filesDir. Its size is read without decoding pixels,
        // because inJustDecodeBounds fills only outWidth and outHeight.
        assertTrue(saved.isFile() && saved.length() > 0 && saved.getParentFile().getParentFile().equals(editor.getFilesDir()));
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved.getPath(), size);
        assertEquals("square output, as large as the photo's longer side", 1500, size.outWidth);
        assertEquals(1500, size.outHeight);
        assertEquals(EditAction.MIRROR.ordinal(), result.getIntExtra("editAction", -1));
        // Feeding the result to the home screen must start the mirror editor on the saved file.
        assertChained(result, MirrorActivity.class, saved.getPath());

        // A second save on the same editor is closed with the negative Done button. It returns -1,
        // and the home screen falls back to the square editor.
        b.imageViewBack.performClick();
        awaitToolDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        result = finishedWith(Activity.RESULT_OK);
        assertEquals("Done picks no tool", -1, result.getIntExtra("editAction", 0));
        assertChained(result, SquareActivity.class, result.getStringExtra("savePath"));
    }

    /** Looked at on a 1080x1920 screen with real drawing: a blue photo with a red figure in the middle. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void noneShowsAndSavesThePhotoAndTheScreenLeavesEveryPartWhole() throws Exception {
        // The red rectangle spans x 240..360 and y 120..400 of a 600x400 blue photo, so the centre
        // (300, 200) is red.
        Bitmap photo = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        Paint red = new Paint();
        red.setColor(Color.RED);
        new Canvas(photo).drawRect(240, 120, 360, 400, red);
        start(pickFromHome(photo));
        PortraitBinding b = applyCrop();
        awaitTrue(() -> layer(b) != null);
        RecyclerView list = (RecyclerView) find(b.controllerView, v -> v instanceof RecyclerView);
        // Position 0 is the none tile, and its height is the reference that every portrait tile
        // must match.
        View none = list.findViewHolderForAdapterPosition(0).itemView;
        // Waits until the preselected tile's preview is on screen before measuring the tiles.
        awaitTrue(() -> ((ImagePortraitViewHolder) list.findViewHolderForAdapterPosition(1)).binding.previewFrame.isShown());
        for (int position = 1; position <= 2; position++) { // the preselected tile, then one not selected
            ImagePortraitViewHolder holder = (ImagePortraitViewHolder) list.findViewHolderForAdapterPosition(position);
            assertEquals(holder.binding.containerFrame.getWidth(), holder.binding.previewImage.getWidth());
            assertEquals(holder.binding.containerFrame.getHeight(), holder.binding.previewImage.getHeight());
            assertEquals("a tile keeps its size selected or not", none.getHeight(), holder.itemView.getHeight());
        }
        // Choosing none clears the overlay's layer, so the overlay shows the plain photo.
        none.performClick();
        awaitTrue(() -> layer(b) == null);
        Bitmap shown = Bitmap.createBitmap(b.overlayView.getWidth(), b.overlayView.getHeight(), Bitmap.Config.ARGB_8888);
        b.overlayView.draw(new Canvas(shown));
        assertEquals("the photo over the background", Color.RED, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
        // The overlay's parent must start at or below the banner's bottom edge.
        assertTrue("the banner hides no picture", ((View) b.overlayView.getParent()).getTop() >= b.cardView.getBottom());
        TabLayout tabs = b.controllerView.findViewById(R.id.tabLayoutPortrait);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            TextView title = (TextView) find(tabs.getTabAt(i).view, v -> v instanceof TextView);
            // An ellipsis count of 0 on the first line means the tab title is not cut off.
            assertEquals(title.getText() + " whole", 0, title.getLayout().getEllipsisCount(0));
        }
        b.imageViewBack.performClick();
        awaitToolDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        // The centre pixel of the saved file must be red, within small channel tolerances.
        Bitmap saved = BitmapFactory.decodeFile(finishedWith(Activity.RESULT_OK).getStringExtra("savePath"));
        int pixel = saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2);
        assertTrue("the saved photo", Color.red(pixel) > 240 && Color.blue(pixel) < 16 && Color.green(pixel) < 16);
    }

    /** The frame's background gradient spans the frame even when its colour came before the layout. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void maskColourSetBeforeLayoutSpansTheFrame() {
        // The mask colour is set while the view still has no size. After a 100x100 measure and
        // layout, x 2 must be dark and x 97 light, which shows the gradient was sized to the
        // frame.
        PortraitOverlayView overlay = new PortraitOverlayView(home);
        PortraitGradient blackToWhite = new PortraitGradient(Arrays.asList("#000000", "#ffffff"), 0);
        overlay.setMaskColor(new PortraitColor(blackToWhite, blackToWhite));
        overlay.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        overlay.layout(0, 0, 100, 100);
        Bitmap shown = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        overlay.draw(new Canvas(shown));
        assertTrue("dark on the left", Color.red(shown.getPixel(2, 50)) < 64);
        assertTrue("light on the right", Color.red(shown.getPixel(97, 50)) > 191);
    }

    @Test
    public void closedCropCancelAndTitleFinishWithoutResult() throws Exception {
        Intent intent = pickFromHome();
        start(intent);
        // Three exits must each finish with RESULT_CANCELED and leave the home screen starting no
        // editor: Close on the crop screen, and the cancel button and the title in the editor. The
        // same intent starts a fresh editor for each exit.
        find(fragment(ImageCropFragment.class).requireView(), textIs("Close")).performClick();
        idle();
        assertChained(finishedWith(Activity.RESULT_CANCELED), null, null);
        start(intent);
        applyCrop().imageViewCancel.performClick();
        assertChained(finishedWith(Activity.RESULT_CANCELED), null, null);
        start(intent);
        applyCrop().titleText.performClick();
        assertChained(finishedWith(Activity.RESULT_CANCELED), null, null);
    }

    @Test
    public void missingPictureRenderAndSaveFailuresReachTheErrorCallback() throws Exception {
        // The intent is built with no picture. Applying the crop shows the null-bitmap toast and
        // finishes cancelled, and a later back press reports that no result bitmap exists.
        start(ImagePortraitActivity.Companion.newIntent(home, null, 1500, true,
                new ArrayList<>(), PortraitSegmentationType.PORTRAIT_OVERLAY, PortraitSegmentationTabConfig.Companion.createDefault()));
        PortraitBinding b = applyCrop();
        assertEquals("Given bitmap is null!!", ShadowToast.getTextOfLatestToast());
        finishedWith(Activity.RESULT_CANCELED);
        b.imageViewBack.performClick();
        awaitTrue(() -> "Can not get result bitmap".equals(ShadowToast.getTextOfLatestToast()));

        b = openEditor();
        // A plain file named portrait in filesDir takes the place of the save folder. Saving then
        // fails with a toast beginning with that folder's path, hides the actions and finishes
        // cancelled.
        assertTrue("a file where the save folder goes", new File(editor.getFilesDir(), "portrait").createNewFile());
        b.imageViewBack.performClick();
        String folder = new File(editor.getFilesDir(), "portrait").getPath();
        awaitTrue(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(folder));
        assertEquals(View.INVISIBLE, b.actionsLayout.getVisibility());
        finishedWith(Activity.RESULT_CANCELED);
    }

    @Test
    public void bannerAndInterstitialFollowProStatusAndConfig() {
        Application app = RuntimeEnvironment.getApplication();
        PortraitViewModel vm = new PortraitViewModel(app);
        // Fixed at 5 so that each row's last shown time either equals it or does not.
        AdInterstitial.lastShowedTimeInMillis = 5;
        // pro, showBanner, interstitial (show, last shown time, show limit), banner?, interstitial?
        Object[][] rows = {{false, true, true, 0L, -1, true, true}, {false, false, false, 0L, -1, false, false},
                {false, true, true, 5L, 1, true, true}, {false, true, true, 4L, 1, true, false},
                {false, true, true, 5L, 2, true, false}, {true, true, true, 0L, -1, false, false}};
        // Rows three to five differ only in last shown time and limit: (5, 1) allows the
        // interstitial, while (4, 1) and (5, 2) do not. The pro row shows neither ad, and the
        // config view is visible exactly when the row is pro.
        for (Object[] r : rows) {
            ProStatus.setPro(app, (boolean) r[0]);
            vm.setAdsConfig(new PortraitAdsConfig((boolean) r[1],
                    new PortraitInterstitialAdsConfig((boolean) r[2], 30, (long) r[3], (int) r[4]), (boolean) r[0]));
            AdsViewState state = vm.getViewStateLiveData().getValue();
            String row = java.util.Arrays.toString(r);
            assertEquals(row, r[5], vm.shouldShowBannerAd());
            assertEquals(row, (boolean) r[5] ? View.VISIBLE : View.GONE, state.getBannerVisibility());
            assertEquals(row, (boolean) r[0] ? View.VISIBLE : View.GONE, state.getConfigVisibility());
            assertEquals(row, r[6], vm.shouldShowInterstitial());
        }
        // The view model reports 30, the frequency passed in every config.
        assertEquals(30, vm.getInterstitialFrequency());
    }

    /**
     * Uses a blank 1800x1200 picture by default.
     */
    private Intent pickFromHome() throws Exception {
        return pickFromHome(Bitmap.createBitmap(1800, 1200, Bitmap.Config.ARGB_8888));
    }

    /** Home portrait button, picker, a picked picture: the intent the home screen starts. */
    private Intent pickFromHome(Bitmap picture) throws Exception {
        // Taps the portrait button and picks the gallery in the options dialog. It then writes the
        // picture as a PNG into the cache, answers the gallery with that file, and returns the
        // intent of the editor the home screen starts.
        find(home.homePage, v -> BUTTON_FOUR.equals(v.getTag())).performClick();
        idle();
        for (Fragment f : home.getSupportFragmentManager().getFragments())
            if (f instanceof PickerOptionsDialog) ((AlertDialog) ((PickerOptionsDialog) f).getDialog()).getListView().performItemClick(null, 1, 1); // gallery
        idle();
        IntentForResult gallery = shadowOf(home).getNextStartedActivityForResult();
        File photo = new File(home.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(home).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        return shadowOf(home).getNextStartedActivityForResult().intent;
    }

    private void start(Intent intent) {
        // Replaces editor with a freshly set-up instance for the given intent.
        editor = Robolectric.buildActivity(ImagePortraitActivity.class, intent).setup().get();
        idle();
    }

    private PortraitBinding applyCrop() {
        find(fragment(ImageCropFragment.class).requireView(), textIs("Apply")).performClick();
        idle();
        // Returns the data binding of the edit fragment that the crop hands over to.
        return DataBindingUtil.getBinding(fragment(ImagePortraitEditFragment.class).requireView());
    }

    private PortraitBinding openEditor() throws Exception {
        start(pickFromHome());
        PortraitBinding b = applyCrop();
        awaitTrue(() -> layer(b) != null);
        return b;
    }

    private AlertDialog awaitToolDialog() throws Exception {
        // The tool dialog appears only after saving, so the test waits until the latest dialog is
        // a showing AlertDialog.
        awaitTrue(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private Intent finishedWith(int resultCode) {
        // Asserts that the editor is finishing with the given code, and returns the intent set
        // with it, if any.
        assertTrue(editor.isFinishing());
        assertEquals(resultCode, shadowOf(editor).getResultCode());
        return shadowOf(editor).getResultIntent();
    }

    /** Hands the editor's result to the home screen: the next editor it starts, or none. */
    private void assertChained(Intent result, Class<?> next, String path) {
        // Passes request code 300, the code the home screen uses to start the portrait editor,
        // together with the editor's own result code. A null next asserts that no activity was
        // started.
        home.onActivityResult(300, shadowOf(editor).getResultCode(), result);
        IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        if (next == null) {
            assertNull(started);
            return;
        }
        assertEquals(next.getName(), started.intent.getComponent().getClassName());
        assertEquals(path, started.intent.getStringExtra("selectedImagePath"));
    }

    private <T extends Fragment> T fragment(Class<T> type) {
        // Returns the first fragment of the given type, or null.
        for (Fragment f : editor.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    private static Object layer(PortraitBinding b) throws ReflectiveOperationException {
        // Reads the overlay's private portraitData field by reflection; null means no portrait
        // layer is set.
        Field f = PortraitOverlayView.class.getDeclaredField("portraitData");
        f.setAccessible(true);
        return f.get(b.overlayView);
    }

    /**
     * Works like a supplier that may throw, so checks can call layer.
     */
    interface Check {
        boolean ok() throws Exception;
    }

    /** Idles the main looper until the io/computation work has delivered, within 10 s. */
    private static void awaitTrue(Check done) throws Exception {
        // Runs up to 1000 rounds of a 10 ms sleep and an idle, about 10 s in all. The final assert
        // re-checks the condition, so a timeout fails the test.
        for (int i = 0; i < 1000 && !done.ok(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(done.ok());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Predicate<View> textIs(String text) {
        return v -> v instanceof TextView && text.contentEquals(((TextView) v).getText());
    }

    private static View find(View v, Predicate<View> p) {
        // Searches depth-first and returns the first match, or null.
        if (p.test(v)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), p);
            if (found != null) return found;
        }
        return null;
    }
}
