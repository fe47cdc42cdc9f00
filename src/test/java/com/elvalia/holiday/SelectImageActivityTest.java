/*
 * Drives the home activity under Robolectric by tapping views found by tag or text in its view
 * tree, choosing options in its picker dialog, and answering the activities it starts for a result
 * through the shadow activity. Each test starts from a freshly set-up activity, with the
 * interstitial timestamp zeroed and the app-open skip flag cleared, and ends by marking the
 * purchase session unpaid so that shared ad and billing state does not carry into the next test.
 * The helpers chain together: tap opens the picker dialog, choose starts the camera or the
 * gallery, pick answers it with a small file and returns the editor intent, and assertEditor
 * checks that intent. The main looper is idled after each interaction so that posted work finishes
 * before the assertions.
 */
package com.elvalia.holiday;

import static com.elvalia.homepagelib.ButtonType.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.elvalia.adlib.AdAppOpen;
import com.elvalia.adlib.AdInterstitial;
import com.elvalia.billinguilib.fragment.SubscriptionFragment;
import com.elvalia.collagelib.CollageActivity;
import com.elvalia.deeplinklib.DeepLinks;
import com.elvalia.deeplinklib.model.DeepLinkResult;
import com.elvalia.dialogslib.continueediting.EditAction;
import com.elvalia.dialogslib.pickeroptionsdialog.PickerOptionsDialog;
import com.elvalia.double_exposure.ExposureActivity;
import com.elvalia.imagedriplib.ImageDripActivity;
import com.elvalia.imagespiralactivity.ImageSpiralActivity;
import com.elvalia.instasquare.lib.SquareActivity;
import com.elvalia.mirrorlib.MirrorActivity;
import com.elvalia.photoactivity.PhotoActivity;
import com.elvalia.portraitlib.ImagePortraitActivity;
import com.elvalia.updatelib.InAppUpdateManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.util.function.Predicate;

import lib.studio.billing.PurchaseSession;
import lib.studio.imagesize.MaxSizeCalculator;
import lib.studio.pro.ProStatus;
import lib.studio.update.InstallStatus;

/** The home screen, driven through its views, picker dialog and activity results. */
@RunWith(RobolectricTestRunner.class)
public class SelectImageActivityTest {
    /**
     * The controller is kept so a test can recreate, pause and resume the activity; after
     * recreate, a must be read again from controller.get() because the controller then holds a new
     * instance.
     */
    private ActivityController<SelectImageActivity> controller;
    private SelectImageActivity a;

    @Before
    public void start() {
        // Zeroed before setup so that a test can prove an interstitial was shown by finding the
        // timestamp above zero afterwards.
        AdInterstitial.lastShowedTimeInMillis = 0;
        controller = Robolectric.buildActivity(SelectImageActivity.class).setup();
        a = controller.get();
        idle();
        // Cleared only after setup and idling, so a later true value comes from a tap in the test
        // and not from startup.
        AdAppOpen.skipNextAd = false;
    }

    @After
    public void unpay() {
        // Marks the shared purchase session unpaid again, because two tests set it paid and later
        // tests expect a non-pro user.
        PurchaseSession.Companion.getInstance(a).setPaid(false);
    }

    @Test
    public void buttonsOpenPickerCameraGalleryCollageOrSubscription() {
        // Each row holds a home button tag, the request code its camera choice must use and the
        // request code its gallery choice must use. The button is tapped twice because each choice
        // is made in a freshly opened picker dialog.
        Object[][] pairs = {{BUTTON_ONE, 51, 101}, {BUTTON_TWO, 61, 122}, {BUTTON_FOUR, 65, 124},
                {BUTTON_SIDE_MAIN, 62, 123}, {BOTTOM_BUTTON_FOUR, 62, 123}};
        for (Object[] p : pairs) {
            tap(p[0]);
            IntentForResult camera = choose(0);
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
            assertEquals(p[1], camera.requestCode);
            tap(p[0]);
            IntentForResult gallery = choose(1);
            assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
            assertEquals(p[2], gallery.requestCode);
        }
        // Starting an outside camera or gallery leaves the app-open skip flag set.
        assertTrue(AdAppOpen.skipNextAd);
        // Bottom buttons one and two start their activity at once, without the options dialog,
        // under request codes 51 and 103.
        tap(BOTTOM_BUTTON_ONE);
        assertEquals(51, next().requestCode);
        tap(BOTTOM_BUTTON_TWO);
        assertEquals(103, next().requestCode);
        // Button three skips the picker and opens the collage editor directly with request code
        // 45.
        tap(BUTTON_THREE);
        assertEditor(next(), CollageActivity.class, 45);
        // Bottom button three starts no activity; instead it shows the subscription fragment in
        // its container.
        tap(BOTTOM_BUTTON_THREE);
        assertNull(next());
        assertTrue(fm().findFragmentById(R.id.subscription_container) instanceof SubscriptionFragment);
    }

    @Test
    public void pickedImageOpensTheEditorOfItsCode() throws Exception {
        // Each row holds the button, the editor that a gallery pick must start, and the deep-link
        // type that editor's deepLinkData must carry, or null for none.
        Object[][] buttonCases = {{BUTTON_ONE, SquareActivity.class, null}, {BUTTON_TWO, ImageDripActivity.class, DeepLinks.DRIP},
                {BUTTON_FOUR, ImagePortraitActivity.class, null}, {BUTTON_SIDE_MAIN, ImageSpiralActivity.class, DeepLinks.SPIRAL},
                {BOTTOM_BUTTON_FOUR, ImageSpiralActivity.class, DeepLinks.BACKGROUND}};
        for (Object[] j : buttonCases) {
            tap(j[0]);
            IntentForResult editor = pick(choose(1));
            // The square editor is started with request code 45 and every other editor in the
            // table with 300, the code whose result editorResult300ChainsBySavedEditAction feeds
            // back.
            assertEditor(editor, (Class<?>) j[1], j[1] == SquareActivity.class ? 45 : 300);
            // No story link is pending, so selectedMode is absent and the default -1 comes back.
            assertEquals(-1, editor.intent.getIntExtra("selectedMode", -1));
            assertEquals(j[2], linkType(editor));
            // The three bytes of the picked file must be readable at the path the home screen
            // records, so the image reaches the editor through that path.
            assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(new File(PhotoActivity.SelectedImage.path).toPath()));
        }
        tap(BOTTOM_BUTTON_TWO);
        // A pick made through bottom button two opens the mirror editor with request code 45.
        assertEditor(pick(next()), MirrorActivity.class, 45);
        // Shows the loading view, then opens a gallery under code 7. Answering that gallery must
        // start nothing and must still hide the loading view.
        a.onLoadingStarted();
        assertEquals(View.VISIBLE, a.loadingView.getVisibility());
        a.openGallery(7);
        assertNull("a code outside the pairs starts nothing", pick(next()));
        assertEquals(View.GONE, a.loadingView.getVisibility());
    }

    @Test
    public void storyLinksRouteToTheirPickerAndEditor() throws Exception {
        // Each row holds the link, the gallery request code it must use, and what the editor must
        // receive. An EditAction travels as its ordinal in selectedMode, a DeepLinks value travels
        // as the type inside deepLinkData, and null means neither. For example, STICKER expects
        // selectedMode EditAction.STICKER.ordinal() and no link data, while DRIP expects -1 and
        // link type DRIP.
        Object[][] stories = {{DeepLinks.STICKER, 101, EditAction.STICKER}, {DeepLinks.MAGIC, 101, EditAction.MAGIC},
                {DeepLinks.SKETCH, 101, EditAction.SKETCH}, {DeepLinks.FILTER, 101, EditAction.FX}, {DeepLinks.EDIT, 101, null},
                {DeepLinks.PORTRAIT, 124, null}, {DeepLinks.MIRROR, 103, null},
                {DeepLinks.DRIP, 122, DeepLinks.DRIP}, {DeepLinks.MOTION, 123, DeepLinks.MOTION}};
        for (Object[] s : stories) {
            // Cleared for each row so that every link has to set the flag itself.
            AdAppOpen.skipNextAd = false;
            tap(((DeepLinks) s[0]).getLink());
            assertTrue(AdAppOpen.skipNextAd);
            IntentForResult gallery = choose(1);
            assertEquals(s[0].toString(), s[1], gallery.requestCode);
            IntentForResult editor = pick(gallery);
            assertEquals(s[2] instanceof EditAction ? ((EditAction) s[2]).ordinal() : -1, editor.intent.getIntExtra("selectedMode", -1));
            assertEquals(s[2] instanceof DeepLinks ? s[2] : null, linkType(editor));
        }
        tap(DeepLinks.STICKER.getLink());
        // Cancelling the gallery opened by the sticker link must drop its pending mode, so the
        // next pick through button one carries -1.
        shadowOf(a).receiveResult(choose(1).intent, Activity.RESULT_CANCELED, null);
        tap(BUTTON_ONE);
        assertEquals("a cancelled link's mode is not kept", -1, pick(choose(1)).intent.getIntExtra("selectedMode", -1));
        // The collage link goes straight to the collage editor, with no picker in between.
        tap(DeepLinks.COLLAGE.getLink());
        assertEditor(next(), CollageActivity.class, 45);
    }

    @Test
    public void editorResult300ChainsBySavedEditAction() throws Exception {
        // Opens the portrait editor, then answers it as saved with MIRROR. The unpaid user sees
        // the interstitial, and the home screen starts the mirror editor on the saved path.
        tap(BUTTON_FOUR);
        IntentForResult portrait = pick(choose(1));
        shadowOf(a).receiveResult(portrait.intent, Activity.RESULT_OK, saved(EditAction.MIRROR));
        assertTrue("non-pro users are shown the interstitial", AdInterstitial.lastShowedTimeInMillis > 0);
        PhotoActivity.SelectedImage.path = "/saved.jpg"; // what assertEditor expects: the saved file, not the picked one
        assertEditor(next(), MirrorActivity.class, 45);
        // Each row holds the saved action, the editor it must chain to, and the expected is_sketch
        // and is_scrap_book flags. SCRAPBOOK, for example, opens the collage editor with
        // is_scrap_book true, while a null action, sent as -1, falls back to the square editor
        // with no mode.
        Object[][] chains = {{EditAction.SHAPE, CollageActivity.class, false, false}, {EditAction.SCRAPBOOK, CollageActivity.class, false, true},
                {EditAction.SKETCH, SquareActivity.class, true, false}, {EditAction.FX, SquareActivity.class, false, false},
                {null, SquareActivity.class, false, false}};
        for (Object[] c : chains) {
            // Calls onActivityResult directly with code 300, the same path the shadow result took
            // above.
            a.onActivityResult(300, Activity.RESULT_OK, saved((EditAction) c[0]));
            IntentForResult n = next();
            assertEditor(n, (Class<?>) c[1], 45);
            assertEquals(c[0] == null ? -1 : ((EditAction) c[0]).ordinal(), n.intent.getIntExtra("selectedMode", -1));
            assertEquals(c[2], n.intent.getBooleanExtra("is_sketch", false));
            assertEquals(c[3], n.intent.getBooleanExtra("is_scrap_book", false));
        }
        AdInterstitial.lastShowedTimeInMillis = 0;
        // With pro set and a cancelled result, no interstitial is recorded and no editor starts.
        ProStatus.setPro(a, true);
        a.onActivityResult(300, Activity.RESULT_CANCELED, null);
        assertEquals("pro users get no interstitial", 0, AdInterstitial.lastShowedTimeInMillis);
        assertNull(next());
    }

    @Test
    public void subscriptionClosesOrPurchaseUnlocksDoubleExposure() throws Exception {
        tap(BOTTOM_BUTTON_THREE);
        // Close removes the subscription fragment but leaves the activity running.
        click(fm().findFragmentById(R.id.subscription_container).getView(), R.string.home_subscription_close);
        assertNull(fm().findFragmentById(R.id.subscription_container));
        assertFalse(a.isFinishing());
        tap(BOTTOM_BUTTON_THREE);
        View screen = fm().findFragmentById(R.id.subscription_container).getView();
        // Subscribing while the session is unpaid keeps the user non-pro and keeps the screen
        // open.
        click(screen, R.string.home_subscription_subscribe);
        assertFalse("the billing stand-in answers unpaid", ProStatus.isPro(a));
        assertNotNull(fm().findFragmentById(R.id.subscription_container));
        // Once the session is paid, the same subscribe button grants pro and closes the screen.
        PurchaseSession.Companion.getInstance(a).setPaid(true);
        click(screen, R.string.home_subscription_subscribe);
        assertTrue(ProStatus.isPro(a));
        assertNull(fm().findFragmentById(R.id.subscription_container));
        // After the purchase, bottom button three carries the double-exposure label and opens the
        // picker. Its gallery uses request code 118, and the pick starts the exposure editor with
        // 45.
        assertEquals(a.getString(R.string.double_exposure), ((TextView) find(a.homePage, tagIs(BOTTOM_BUTTON_THREE))).getText().toString());
        tap(BOTTOM_BUTTON_THREE);
        IntentForResult gallery = choose(1);
        assertEquals(118, gallery.requestCode);
        assertEditor(pick(gallery), ExposureActivity.class, 45);
    }

    @Test
    public void recreationKeepsPendingLinkAndActionAndResumeRefreshesPro() throws Exception {
        // Button two leaves a drip deep link pending, and the sticker link then sets a pending
        // edit action. Both galleries are started before the activity is recreated.
        tap(BUTTON_TWO);
        choose(1);
        tap(DeepLinks.STICKER.getLink());
        IntentForResult gallery = choose(1);
        // Recreation must restore both pending values. The gallery started by the old instance is
        // then answered on the new one and still yields the sticker mode.
        controller.recreate();
        a = controller.get();
        assertEquals(EditAction.STICKER, a.storyEditAction);
        assertTrue(a.deepLinkResult instanceof DeepLinkResult.DripDeepLinkData);
        assertEquals(EditAction.STICKER.ordinal(), pick(gallery).intent.getIntExtra("selectedMode", -1));
        // Logs are cleared so that the ExitAdProvider entry checked below comes from this pause
        // and resume, which also re-reads pro status from the now paid session.
        ShadowLog.clear();
        PurchaseSession.Companion.getInstance(a).setPaid(true);
        controller.pause().resume();
        idle();
        assertTrue(ProStatus.isPro(a));
        assertFalse(ShadowLog.getLogsForTag("ExitAdProvider").isEmpty());
    }

    @Test
    public void backClosesLoadingThenScreenThenGalleryThenHome() {
        // Builds three layers to close: the loading view, the subscription screen, and a fragment
        // in the gallery container, which is what isGalleryOpen reports. Each back press removes
        // one layer in that order, and only the fourth press finishes the activity.
        a.onLoadingStarted();
        tap(BOTTOM_BUTTON_THREE);
        fm().beginTransaction().add(a.getGalleryContainerId(), new Fragment()).commitNow();
        a.onBackPressed();
        idle();
        assertEquals(View.GONE, a.loadingView.getVisibility());
        assertNotNull(fm().findFragmentById(R.id.subscription_container));
        a.onBackPressed();
        idle();
        assertNull(fm().findFragmentById(R.id.subscription_container));
        assertTrue(a.isGalleryOpen());
        a.onBackPressed();
        idle();
        assertFalse(a.isGalleryOpen());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void downloadedUpdateOffersRestartWhichCompletesIt() {
        boolean[] completed = {false};
        // The subclass records the completeUpdate call instead of running it, so the test can
        // check the effect of the RESTART action.
        a.updateManager = new InAppUpdateManager(a, 1071, "t", 1) {
            @Override
            public void completeUpdate() {
                completed[0] = true;
            }
        };
        View decor = a.getWindow().getDecorView();
        String text = "An update has just been downloaded.";
        // A downloading status shows no restart prompt. Only DOWNLOADED shows the message with a
        // RESTART action, and clicking that action completes the update.
        a.onUpdateStatus(new InstallStatus(InstallStatus.DOWNLOADING));
        idle();
        assertNull(find(decor, textIs(text)));
        a.onUpdateStatus(new InstallStatus(InstallStatus.DOWNLOADED));
        idle();
        assertNotNull(find(decor, textIs(text)));
        find(decor, textIs("RESTART")).performClick();
        assertTrue(completed[0]);
        // An update error is logged under the InAppUpdateManager tag, with its code in the
        // message.
        a.onUpdateError(1071, new Exception("update failed"));
        assertTrue(ShadowLog.getLogsForTag("InAppUpdateManager").stream().anyMatch(l -> l.msg.equals("error 1071")));
    }

    /**
     * Runs every task queued on the main looper, so posted work and fragment commits finish before
     * the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private FragmentManager fm() {
        return a.getSupportFragmentManager();
    }

    /**
     * Takes the next activity started for result from the shadow's queue, or null when nothing new
     * was started. Each call consumes one entry.
     */
    private IntentForResult next() {
        return shadowOf(a).getNextStartedActivityForResult();
    }

    /**
     * Clicks the first view in the home page whose tag equals the given ButtonType or link value,
     * then idles the looper.
     */
    private void tap(Object tag) {
        find(a.homePage, tagIs(tag)).performClick();
        idle();
    }

    /**
     * Clicks the first text view under root whose text equals the given string resource.
     */
    private void click(View root, int text) {
        find(root, textIs(a.getString(text))).performClick();
        idle();
    }

    /** Chooses camera (0) or gallery (1) in the open picker dialog; returns the started picker. */
    private IntentForResult choose(int option) {
        PickerOptionsDialog dialog = null;
        // Keeps the last picker dialog among the fragments. The item click at position option then
        // picks the camera or the gallery.
        for (Fragment f : fm().getFragments()) if (f instanceof PickerOptionsDialog) dialog = (PickerOptionsDialog) f;
        ((AlertDialog) dialog.getDialog()).getListView().performItemClick(null, option, option);
        idle();
        return next();
    }

    /** Answers a started picker with a picked file; returns the activity started next. */
    private IntentForResult pick(IntentForResult picker) throws Exception {
        // Overwrites the same cache file with three bytes on each call;
        // pickedImageOpensTheEditorOfItsCode reads these bytes back.
        File photo = new File(a.getCacheDir(), "photo.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        return next();
    }

    private static Intent saved(EditAction action) {
        // Builds the result an editor returns: savePath is always /saved.jpg, and editAction is
        // the action's ordinal, or -1 for null.
        return new Intent().putExtra("savePath", "/saved.jpg").putExtra("editAction", action == null ? -1 : action.ordinal());
    }

    private static DeepLinks linkType(IntentForResult editor) {
        // Null when the editor was started without deepLinkData.
        DeepLinkResult link = editor.intent.getParcelableExtra("deepLinkData");
        return link == null ? null : link.getDeepLinkObject().getType();
    }

    /**
     * Checks the started class and request code, then the image path. The collage editor may omit
     * selected_image_path, but if it carries one it must equal SelectedImage.path. Any other
     * editor must carry selectedImagePath and a MAX_SIZE equal to what MaxSizeCalculator computes
     * for these arguments.
     */
    private void assertEditor(IntentForResult started, Class<?> editor, int requestCode) {
        assertEquals(editor.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
        String path = PhotoActivity.SelectedImage.path;
        if (editor == CollageActivity.class) {
            assertEquals(started.intent.hasExtra("selected_image_path") ? path : null, started.intent.getStringExtra("selected_image_path"));
            return;
        }
        assertEquals(path, started.intent.getStringExtra("selectedImagePath"));
        assertEquals(MaxSizeCalculator.calculateMaxSize(a, 1, 1500, false, MaxSizeCalculator.defaultConfig),
                started.intent.getIntExtra("MAX_SIZE", 0));
    }

    private static Predicate<View> tagIs(Object tag) {
        // Uses tag.equals, so views without a tag never match.
        return v -> tag.equals(v.getTag());
    }

    private static Predicate<View> textIs(String text) {
        // contentEquals compares characters, so styled or spanned text also matches.
        return v -> v instanceof TextView && text.contentEquals(((TextView) v).getText());
    }

    /**
     * Searches depth-first, visiting a parent before its children, and returns the first match or
     * null. The instanceof check in the loop condition stops the search from descending into views
     * that are not groups.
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
