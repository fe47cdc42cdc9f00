/*
 * Runs the app's home screen: it fills a home page view with story groups, main buttons and bottom
 * buttons, then turns button taps and deep links into a camera-or-gallery picker that carries a
 * pair of request codes. When an image is reported through onImageSelected, selectedRequestCode
 * picks the editor to start. Editors started with code 300 hand back a saved path and an optional
 * edit action, and onActivityResult forwards these to a second editor started with code 45. The
 * fields storyEditAction and deepLinkResult carry a link's or button's intent from the picker to
 * that editor, and both survive activity recreation. A purchase observer set up on each resume and
 * an update check started in onCreate refresh the bottom buttons and offer a restart once an
 * update has downloaded.
 */
package com.elvalia.holiday;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.elvalia.adlib.AdAppOpen;
import com.elvalia.adlib.AdInterstitial;
import com.elvalia.adlib.ExitAdProvider;
import com.elvalia.billinglib.PurchaseResult;
import com.elvalia.billinguilib.events.SubscriptionLaunchType;
import com.elvalia.billinguilib.fragment.OnBoardingStrategy;
import com.elvalia.billinguilib.fragment.SubscriptionConfig;
import com.elvalia.billinguilib.fragment.SubscriptionFragment;
import com.elvalia.collagelib.CollageActivity;
import com.elvalia.deeplinklib.DeepLinks;
import com.elvalia.deeplinklib.model.DeepLinkResult;
import com.elvalia.dialogslib.continueediting.EditAction;
import com.elvalia.dialogslib.pickeroptionsdialog.PickerOptionsDialog;
import com.elvalia.double_exposure.ExposureActivity;
import com.elvalia.homepagelib.ButtonBackground;
import com.elvalia.homepagelib.ButtonType;
import com.elvalia.homepagelib.HomePageView;
import com.elvalia.homepagelib.Mode;
import com.elvalia.homepagelib.stories.detail.StoryData;
import com.elvalia.homepagelib.stories.detail.StoryItem;
import com.elvalia.imagedriplib.DripSegmentationTabConfig;
import com.elvalia.imagedriplib.ImageDripActivity;
import com.elvalia.imagespiralactivity.ImageSpiralActivity;
import com.elvalia.instasquare.lib.SquareActivity;
import com.elvalia.mirrorlib.MirrorActivity;
import com.elvalia.photoactivity.PhotoActivity;
import com.elvalia.portraitlib.ImagePortraitActivity;
import com.elvalia.portraitlib.PortraitSegmentationTabConfig;
import com.elvalia.portraitlib.PortraitSegmentationType;
import com.elvalia.segmentationuilib.SegmentationTabConfig;
import com.elvalia.updatelib.InAppUpdateManager;

import androidx.appcompat.app.AppCompatDelegate;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import lib.studio.billing.PurchaseSession;
import app.deeplink.DeepLinkManager;
import lib.studio.dialogs.picker.PickerOptionsListener;
import lib.studio.homepage.ButtonConfig;
import lib.studio.homepage.HomePageConfig;
import lib.studio.homepage.config.BottomButtonConfig;
import lib.studio.homepage.config.buttons.MainButtonConfig;
import lib.studio.imagesize.MaxSizeCalculator;
import lib.studio.pro.ProStatus;
import lib.studio.update.InstallStatus;

import kotlin.Unit;

import java.util.ArrayList;

/**
 * Implements the update listener so the manager created in onCreate can report errors and install
 * status back to this activity.
 */
public class SelectImageActivity extends PhotoActivity  implements InAppUpdateManager.UpdateListener  {

    /**
     * Set once in onCreate; setProStatus later replaces its whole config, so every config change
     * must pass the main buttons again.
     */
    public HomePageView homePage;

    /**
     * Holds the editing mode a story link asked for. It reaches the square editor as the ordinal
     * under "selectedMode", and null means no mode. Each deep link and button tap clears it first,
     * so a mode left over from an earlier flow is not reused.
     */
    public EditAction storyEditAction;

    /**
     * Holds the link data read by the drip and spiral branches of onImageSelected. It is set
     * before the picker opens, and when it is not the subtype a branch needs, that branch resolves
     * its own default link instead.
     */
    public DeepLinkResult deepLinkResult;

    /**
     * Holds only the purchase subscription. onResume clears it before adding a new one, and
     * onDestroy disposes it.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Stays null below Lollipop or when the constructor throws; it is otherwise only used from the
     * update snackbar's action.
     */
    public InAppUpdateManager updateManager;

    /**
     * Kept as a field because setProStatus rebuilds the page config around the same main buttons.
     */
    public ButtonConfig buttonConfig;

    /**
     * Overlay shown while loading or handling a result, and hidden again by onImageSelected,
     * onResume, onActivityResult and a back press; every use checks it for null.
     */
    public View loadingView;

    static {
        // Runs once when the class is loaded, so it takes effect before any instance inflates its
        // layout and allows vector drawables to be used from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Sets things up in this order: update check, restoring the link state, building the home
     * page, and then looking up the loading overlay.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_image);

        // Any exception from the three update calls is swallowed so the home screen still opens.
        // updateManager may then be null, or set without a finished check.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                updateManager = new InAppUpdateManager(this, 1071, "icecream".toLowerCase(), 10104);
                updateManager.setUpdateListener(this);
                updateManager.checkForUpdate();
            }
        }
        catch(Exception ex){
            //ignore
        }


        // Restores the same two values that onRestoreInstanceState restores later. A missing
        // "storyEditAction" key leaves the mode null, and the ordinal is mapped back through
        // EditAction.values().
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("storyEditAction")) {
                storyEditAction = EditAction.values()[savedInstanceState.getInt("storyEditAction")];
            }
            deepLinkResult = savedInstanceState.getParcelable("deepLinkResult");
        }


        homePage = findViewById(R.id.homePageView);
        // Stories are built before the page config is set; each story item pairs an image with a
        // deep link string.
        homePage.setStoryData(buildStoryData());

        // Five icon, title and background triples followed by a flag.
        buttonConfig = new MainButtonConfig(
                R.drawable.ic_spiral,
                R.string.spiral_title,
                ButtonBackground.PING,
                R.drawable.ic_edit_scissor,
                R.string.save_image_lib_footer_edit,
                ButtonBackground.BLUE,
                R.drawable.ic_drip,
                R.string.drip,
                ButtonBackground.ORANGE,
                R.drawable.ic_collage_24px,
                R.string.save_image_lib_collage,
                ButtonBackground.GREEN,
                R.drawable.brush_icon,
                R.string.portrait,
                ButtonBackground.PURPLE,
                false
        );

        // Uses the stored pro status at creation; later changes arrive through setProStatus from
        // the purchase observer.
        BottomButtonConfig bottomButtonConfig = buildBottomButtons(ProStatus.isPro(this));

        homePage.setConfig(new HomePageConfig(buttonConfig,
                bottomButtonConfig,
                Mode.DARK));

        // The listeners are Kotlin function types, so each Java method reference returns
        // Unit.INSTANCE.
        homePage.setDeepLinkListener(this::handleDeepLink);
        homePage.setOnButtonClickedListener(this::onHomeButtonClicked);
        // A story tap only sets the app-open ad's skip-next flag; the navigation that follows goes
        // through the deep-link listener.
        homePage.setOnStoryClickedListener(() -> {
            AdAppOpen.setSkipNextAd(true);
            return Unit.INSTANCE;
        });

        // Looked up after the page is set up; until this line runs, the null checks in the loading
        // methods keep them from failing.
        loadingView = findViewById(R.id.layoutLoading);
    }


    /**
     * Adapts onDeepLinkResult to the page's Unit-returning deep-link callback.
     */
    private Unit handleDeepLink(DeepLinkResult result) {
        onDeepLinkResult(result);
        return Unit.INSTANCE;
    }


    /**
     * Sets the app-open ad's skip-next flag before dispatching, so leaving for a picker, the
     * camera or an editor goes out with that flag set.
     */
    private Unit onHomeButtonClicked(ButtonType type) {
        AdAppOpen.setSkipNextAd(true);

        dispatchButtonAction(type);

        return Unit.INSTANCE;
    }


    /**
     * Maps each link subtype to a picker pair that onImageSelected recognises, or for collage
     * opens the collage directly. For example, a sticker link sets STICKER, the picker gets (51,
     * 101), and either choice reaches SquareActivity with selectedMode set to STICKER's ordinal.
     * Any subtype not listed opens the square pair without a mode.
     */
    @Override
    public void onDeepLinkResult(DeepLinkResult deepLinkResult) {

        // Cleared first so that only the sticker, magic, sketch and filter branches leave a mode
        // behind.
        storyEditAction = null;

        if (deepLinkResult instanceof DeepLinkResult.DripDeepLinkData) {
            // Only the drip and segmentation branches store the link, because only their editors
            // in onImageSelected read it.
            this.deepLinkResult = deepLinkResult;
            showPickerDialog(61, 122);
        } else if (deepLinkResult instanceof DeepLinkResult.SegmentationDeepLinkData) {
            this.deepLinkResult = deepLinkResult;
            showPickerDialog(62, 123);
        } else if (deepLinkResult instanceof DeepLinkResult.CollageDeepLinkData) {
            openCollage(false, false, false);
        } else if (deepLinkResult instanceof DeepLinkResult.MirrorDeepLinkData) {
            showPickerDialog(56, 103);
        } else if (deepLinkResult instanceof DeepLinkResult.PortraitDeepLinkData) {
            showPickerDialog(65, 124);
        } else if (deepLinkResult instanceof DeepLinkResult.StickerDeepLinkData) {
            storyEditAction = EditAction.STICKER;
            showPickerDialog(51, 101);
        } else if (deepLinkResult instanceof DeepLinkResult.MagicDeepLinkData) {
            storyEditAction = EditAction.MAGIC;
            showPickerDialog(51, 101);
        } else if (deepLinkResult instanceof DeepLinkResult.SketchDeepLinkData) {
            storyEditAction = EditAction.SKETCH;
            showPickerDialog(51, 101);
        } else if (deepLinkResult instanceof DeepLinkResult.FilterDeepLinkData) {
            storyEditAction = EditAction.FX;
            showPickerDialog(51, 101);
        } else {
            showPickerDialog(51, 101);
        }
    }


    @Override
    public void onImageSelected() {
        // The base handling is skipped while an app-open ad is on screen; the editor below is
        // still started.
        if (!AdAppOpen.isAdShowing()){
            super.onImageSelected();
        }

        // Computed once and passed to every editor started below.
        int maxSize = MaxSizeCalculator.calculateMaxSize(activity, 1, 1500, false, MaxSizeCalculator.defaultConfig);

        // Each branch accepts both codes of one picker pair, the camera code or the gallery code.
        // For example, showPickerDialog(65, 124) yields 65 or 124 and lands here.
        if (selectedRequestCode == 124 || selectedRequestCode == 65) {

            // These actions are offered inside the portrait editor; whichever one the user picks
            // comes back as "editAction" in the code-300 result.
            ArrayList<EditAction> tools = new ArrayList<>();

            tools.add(EditAction.STICKER);
            tools.add(EditAction.FX);
            tools.add(EditAction.TEXT);
            tools.add(EditAction.MIRROR);

            Intent intent = ImagePortraitActivity.Companion.newIntent(
                    activity,
                    SelectedImage.path /* Selected image path */,
                    maxSize /* Maximum size */,
                    true,
                    tools /* Tools */,
                    PortraitSegmentationType.PORTRAIT_OVERLAY,
                    PortraitSegmentationTabConfig.Companion.createDefault() /* Selection tab configuration */
            );
            // Code 300 tells onActivityResult to chain the returned image into a follow-up editor.
            startActivityForResult(intent, 300);

        } else if (selectedRequestCode == 122 || selectedRequestCode == 61) {

            ArrayList<EditAction> tools = new ArrayList<>();

            tools.add(EditAction.SQUARE);
            tools.add(EditAction.STICKER);
            tools.add(EditAction.FX);
            tools.add(EditAction.SKETCH);
            tools.add(EditAction.TEXT);
            tools.add(EditAction.MIRROR);

            // The default drip link is resolved on every pass, and it is used when the stored link
            // is null or of another subtype, for example one left by a segmentation flow.
            DeepLinkResult defaultLink = DeepLinkManager.getInstance().resolveDeepLink(DeepLinks.DRIP.getLink());
            DeepLinkResult selectedDeepLink = deepLinkResult instanceof DeepLinkResult.DripDeepLinkData ? deepLinkResult : defaultLink;



            Intent intent = ImageDripActivity.Companion.newIntent(
                    activity,
                    SelectedImage.path /* Selected image path */,
                    maxSize /* Maximum size */,
                    true,
                    tools /* Tools */,
                    (DeepLinkResult.DripDeepLinkData) selectedDeepLink /* Segmentation information */,
                    DripSegmentationTabConfig.Companion.createDefault() /* Selection tab configuration */
            );
            startActivityForResult(intent, 300);
        } else if (selectedRequestCode == 123 || selectedRequestCode == 62) {
            ArrayList<EditAction> tools = new ArrayList<>();

            tools.add(EditAction.SQUARE);
            tools.add(EditAction.CROP);
            tools.add(EditAction.STICKER);
            tools.add(EditAction.SHAPE);
            tools.add(EditAction.SCRAPBOOK);
            tools.add(EditAction.FX);
            tools.add(EditAction.SKETCH);
            tools.add(EditAction.MIRROR);
            tools.add(EditAction.TEXT);


            // A background link stored by BOTTOM_BUTTON_FOUR shares this pair. It is passed on
            // only if it is SegmentationDeepLinkData; otherwise the spiral default is used.
            DeepLinkResult defaultLink = DeepLinkManager.getInstance().resolveDeepLink(DeepLinks.SPIRAL.getLink());
            DeepLinkResult selectedDeepLink = deepLinkResult instanceof DeepLinkResult.SegmentationDeepLinkData ? deepLinkResult : defaultLink;

            Intent intent = ImageSpiralActivity.Companion.newIntent(
                    getApplicationContext(),
                    SelectedImage.path,
                    maxSize,
                    true,
                    tools,
                    (DeepLinkResult.SegmentationDeepLinkData) selectedDeepLink,
                    SegmentationTabConfig.Companion.createDefault()
            );
            startActivityForResult(intent, 300);
        } else if (selectedRequestCode == 103 || selectedRequestCode == 56) {
            // Mirror, square and exposure take the path and size as plain extras and use code 45,
            // so their results are not chained.
            Intent intent = new Intent(getApplicationContext(), MirrorActivity.class);
            intent.putExtra("selectedImagePath", SelectedImage.path);
            intent.putExtra("isSession", false);
            intent.putExtra("MAX_SIZE", maxSize);
            startActivityForResult(intent, 45);

        } else if (selectedRequestCode == 101 || selectedRequestCode == 51) {
            Intent intent = new Intent(getApplicationContext(), SquareActivity.class);
            intent.putExtra("selectedImagePath", SelectedImage.path);
            intent.putExtra("isSession", false);
            intent.putExtra("MAX_SIZE", maxSize);

            // The mode extra is added only when a story link set one; button taps cleared it
            // beforehand.
            if (storyEditAction != null)
                intent.putExtra("selectedMode", storyEditAction.ordinal());

            startActivityForResult(intent, 45);

        } else if (selectedRequestCode == 118 || selectedRequestCode == 63) {
            Intent intent = new Intent(getApplicationContext(), ExposureActivity.class);
            intent.putExtra("selectedImagePath", SelectedImage.path);
            intent.putExtra("isSession", false);
            intent.putExtra("MAX_SIZE", maxSize);
            startActivityForResult(intent, 45);
        }

        // Hidden even when no branch matched and nothing was started.
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }


    /* Shows the loading overlay */
    @Override
    public void onLoadingStarted() {
        // Shows the overlay that onImageSelected, onResume, onActivityResult and a back press hide
        // again.
        super.onLoadingStarted();

        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Logs the button's event name and then starts its flow. Most buttons open a picker pair;
     * collage opens directly, the camera button goes straight to the camera with square code 51,
     * and the mirror button goes straight to the gallery with mirror code 103. Drip, spiral and
     * background first store the link their editor will read. The exposure button checks the
     * stored pro status and otherwise opens the subscription screen.
     */
    public final void dispatchButtonAction(ButtonType buttonType) {
        // A mode left by a story link whose pick was cancelled is not passed into a button's edit.
        storyEditAction = null;
        switch (buttonType) {
            case BUTTON_ONE:
                logSelectEvent("edit");
                showPickerDialog(51, 101);
                break;
            case BUTTON_TWO:
                logSelectEvent("drip");
                deepLinkResult = DeepLinkManager.getInstance().resolveDeepLink(DeepLinks.DRIP.getLink());
                showPickerDialog(61, 122);
                break;
            case BUTTON_THREE:
                logSelectEvent("collage");
                openCollage(false, false, false);
                break;
            case BUTTON_FOUR:
                logSelectEvent("portrait");
                showPickerDialog(65, 124);
                break;
            case BUTTON_SIDE_MAIN:
                logSelectEvent("spiral");
                deepLinkResult = DeepLinkManager.getInstance().resolveDeepLink(DeepLinks.SPIRAL.getLink());
                showPickerDialog(62, 123);
                break;
            case BOTTOM_BUTTON_ONE:
                logSelectEvent("camera");
                openCamera(51);
                break;
            case BOTTOM_BUTTON_TWO:
                logSelectEvent("mirror");
                openGallery(103);
                break;
            case BOTTOM_BUTTON_THREE:
                if (ProStatus.isPro(this)) {
                    logSelectEvent("double_exposure");
                    showPickerDialog(63, 118);
                } else {
                    showSubscription(SubscriptionLaunchType.getDefault());
                }
                break;
            case BOTTOM_BUTTON_FOUR:
                logSelectEvent("background");
                deepLinkResult = DeepLinkManager.getInstance().resolveDeepLink(DeepLinks.BACKGROUND.getLink());
                showPickerDialog(62, 123);
                break;
        }
    }



    /**
     * Only the third button depends on the flag: pro users see the exposure icon and title, others
     * see the crown and "pro" label. The tap itself is routed by ProStatus, not by this label.
     */
    public final BottomButtonConfig buildBottomButtons(boolean isProUser) {
        return new BottomButtonConfig(
                R.drawable.ic_camera_24px,
                R.string.save_image_lib_camera,
                R.drawable.ic_mirror_24px,
                R.string.save_image_lib_mirror,
                isProUser ? R.drawable.ic_exposure_24px : R.drawable.ic_crown_premium_yellow,
                isProUser ? R.string.double_exposure : R.string.pro,
                R.drawable.ic_background_white_24dp,
                R.string.collage_lib_footer_button_background,
                true
        );
    }


    @Override
    public void onResume() {
        super.onResume();

        // Reloaded on every resume.
        ExitAdProvider.load(this);

        // Clears an overlay left visible by a load that ended while the activity was away.
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }

        // Each resume refreshes the purchase session and observes its purchased flag on an IO
        // thread, delivering to setProStatus on the main thread; any failure here is swallowed.
        try{
            PurchaseSession session = PurchaseSession.Companion.getInstance(this);
            session.refresh();

            // The observer of the previous resume is replaced, not added to.
            disposables.clear();
            disposables.add(session.observePurchased("").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(this::setProStatus));
        }
        catch(Exception ex){
            //ignore
        }


    }


    /**
     * Builds thirteen story groups, each made of a title, its items and an icon. Every item in a
     * group carries the same deep link. Most groups hold two items; portrait holds three and blur
     * holds one. The Fx title is a literal string rather than a resource.
     */
    public final ArrayList<StoryData> buildStoryData() {
        ArrayList<StoryData> storyDataList = new ArrayList<>();

        {
            ArrayList<StoryItem> storyDataItemList = new ArrayList<>();
            storyDataItemList.add(new StoryItem(R.drawable.magic_story1, DeepLinks.MAGIC.getLink()));
            storyDataItemList.add(new StoryItem(R.drawable.magic_story2, DeepLinks.MAGIC.getLink()));
            storyDataList.add(new StoryData(getString(R.string.magic), storyDataItemList, R.drawable.magic_story_icon));
        }

        {
            ArrayList<StoryItem> storyDataItemList = new ArrayList<>();
            storyDataItemList.add(new StoryItem(R.drawable.portrait_story_1, DeepLinks.PORTRAIT.getLink()));
            storyDataItemList.add(new StoryItem(R.drawable.portrait_story_2, DeepLinks.PORTRAIT.getLink()));
            storyDataItemList.add(new StoryItem(R.drawable.portrait_story_3, DeepLinks.PORTRAIT.getLink()));
            storyDataList.add(new StoryData(getString(R.string.portrait), storyDataItemList, R.drawable.portrait_story_icon));
        }

        {
            ArrayList<StoryItem> storyDataItemList = new ArrayList<>();
            storyDataItemList.add(new StoryItem(R.drawable.spiral_story_1, DeepLinks.SPIRAL.getLink()));
            storyDataItemList.add(new StoryItem(R.drawable.spiral_story_2, DeepLinks.SPIRAL.getLink()));
            storyDataList.add(new StoryData(getString(R.string.spiral_title), storyDataItemList, R.drawable.spiral_story_icon));
        }


        {
            ArrayList<StoryItem> storyDataItemList = new ArrayList<>();
            storyDataItemList.add(new StoryItem(R.drawable.sticker_story_1, DeepLinks.STICKER.getLink()));
            storyDataItemList.add(new StoryItem(R.drawable.sticker_story_2, DeepLinks.STICKER.getLink()));
            storyDataList.add(new StoryData(getString(R.string.collage_lib_footer_button_sticker), storyDataItemList, R.drawable.sticker_story_icon));
        }

        {
            ArrayList<StoryItem> storyDataItemList = new ArrayList<>();
            storyDataItemList.add(new StoryItem(R.drawable.edit_story_1, DeepLinks.EDIT.getLink()));
            storyDataItemList.add(new StoryItem(R.drawable.edit_story_2, DeepLinks.EDIT.getLink()));
            storyDataList.add(new StoryData(getString(R.string.edit), storyDataItemList, R.drawable.edit_story_icon));
        }

        {
            ArrayList<StoryItem> storyDataItemList = new ArrayList<>();
            storyDataItemList.add(new StoryItem(R.drawable.collage_story_1, DeepLinks.COLLAGE.getLink()));
            storyDataItemList.add(new StoryItem(R.drawable.collage_story_2, DeepLinks.COLLAGE.getLink()));
            storyDataList.add(new StoryData(getString(R.string.save_image_lib_collage), storyDataItemList, R.drawable.collage_story_icon));
        }

        {
            ArrayList<StoryItem> storyDataItemList = new ArrayList<>();
            storyDataItemList.add(new StoryItem(R.drawable.fx_story, DeepLinks.FILTER.getLink()));
            storyDataItemList.add(new StoryItem(R.drawable.fx2_story, DeepLinks.FILTER.getLink()));
            storyDataList.add(new StoryData("Fx", storyDataItemList, R.drawable.fx_story_icon));
        }


        {
            ArrayList<StoryItem> storyDataItemList = new ArrayList<>();
            storyDataItemList.add(new StoryItem(R.drawable.blur_story_1, DeepLinks.BLUR.getLink()));
            storyDataList.add(new StoryData(getString(R.string.collage_lib_footer_button_blur), storyDataItemList, R.drawable.blur_story_icon));
        }

        {
            ArrayList<StoryItem> storyDataItemList = new ArrayList<>();
            storyDataItemList.add(new StoryItem(R.drawable.sketch_story1, DeepLinks.SKETCH.getLink()));
            storyDataItemList.add(new StoryItem(R.drawable.sketch_story2, DeepLinks.SKETCH.getLink()));
            storyDataList.add(new StoryData(getString(R.string.sketch), storyDataItemList, R.drawable.sketch_story_icon));
        }


        {
            ArrayList<StoryItem> storyDataItemList = new ArrayList<>();
            storyDataItemList.add(new StoryItem(R.drawable.background_story_1, DeepLinks.BACKGROUND.getLink()));
            storyDataItemList.add(new StoryItem(R.drawable.background_story_2, DeepLinks.BACKGROUND.getLink()));
            storyDataList.add(new StoryData(getString(R.string.collage_lib_footer_button_background), storyDataItemList, R.drawable.background_story_icon));
        }


        {
            ArrayList<StoryItem> storyDataItemList = new ArrayList<>();
            storyDataItemList.add(new StoryItem(R.drawable.drip_story_1, DeepLinks.DRIP.getLink()));
            storyDataItemList.add(new StoryItem(R.drawable.drip_story_2, DeepLinks.DRIP.getLink()));
            storyDataList.add(new StoryData(getString(R.string.drip), storyDataItemList, R.drawable.drip_story_icon));
        }


        {
            ArrayList<StoryItem> storyDataItemList = new ArrayList<>();
            storyDataItemList.add(new StoryItem(R.drawable.story_mirror_1, DeepLinks.MIRROR.getLink()));
            storyDataItemList.add(new StoryItem(R.drawable.story_mirror_2, DeepLinks.MIRROR.getLink()));
            storyDataList.add(new StoryData(getString(R.string.save_image_lib_footer_mirror), storyDataItemList, R.drawable.story_mirror_icon));
        }


        {
            ArrayList<StoryItem> storyDataItemList = new ArrayList<>();
            storyDataItemList.add(new StoryItem(R.drawable.motion_story_1, DeepLinks.MOTION.getLink()));
            storyDataItemList.add(new StoryItem(R.drawable.motion_story_2, DeepLinks.MOTION.getLink()));
            storyDataList.add(new StoryData(getString(R.string.segmentationlib_motion), storyDataItemList, R.drawable.motion_story_icon));
        }

        return storyDataList;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The overlay covers the whole handling, including any chained editor launch, and is
        // hidden at the end.
        if (loadingView != null) loadingView.setVisibility(View.VISIBLE);

        super.onActivityResult(requestCode, resultCode, data);


        // Only results from the code-300 editors are chained; code-45 editors end the flow here.
        if (requestCode == 300) {
            boolean isPro = ProStatus.isPro(activity);
            // Non-pro users get an interstitial after every code-300 return, even a cancelled one.
            if (!isPro) AdInterstitial.showAd(adActivity);
            if (resultCode == Activity.RESULT_OK) {
                // A missing "editAction" extra gives -1 and no action, so the image opens in the
                // square editor without a mode.
                int modeSelectedID = data.getIntExtra("editAction", -1);
                EditAction editAction = modeSelectedID != -1 ? EditAction.values()[modeSelectedID] : null;

                String path = data.getStringExtra("savePath");

                // Square is the default target. SKETCH stays on square with is_sketch true;
                // SCRAPBOOK goes to collage with is_scrap_book true; SHAPE goes to collage with
                // is_scrap_book false; MIRROR goes to mirror. For example, an FX ordinal hits the
                // default case and opens square with selectedMode set to that ordinal.
                Class nextActivity = SquareActivity.class;
                boolean isSketch = false;
                boolean isScrapBook = false;

                if (editAction != null) {
                    switch (editAction) {
                        case SKETCH: {
                            isSketch = true;
                            break;
                        }
                        case SCRAPBOOK: {
                            nextActivity = CollageActivity.class;
                            isSketch = false;
                            isScrapBook = true;
                            break;
                        }
                        case SHAPE: {
                            nextActivity = CollageActivity.class;
                            break;
                        }
                        case MIRROR: {
                            nextActivity = MirrorActivity.class;
                            break;
                        }
                        default:
                            break;
                    }
                }

                // Square and mirror receive a freshly computed size and the "selectedImagePath"
                // key, while collage uses "selected_image_path" and gets no size; each key must
                // match what its editor reads.
                if (nextActivity.equals(SquareActivity.class)) {
                    int maxSize = MaxSizeCalculator.calculateMaxSize(activity, 1, 1500, false, MaxSizeCalculator.defaultConfig);

                    Intent intent = new Intent(getApplicationContext(), SquareActivity.class);
                    intent.putExtra("selectedImagePath", path);
                    if (editAction != null)
                        intent.putExtra("selectedMode", editAction.ordinal());
                    intent.putExtra("isSession", false);
                    intent.putExtra("is_sketch", isSketch);
                    intent.putExtra("MAX_SIZE", maxSize);
                    // Code 45 keeps the follow-up editor's result from being chained again.
                    startActivityForResult(intent, 45);
                } else if (nextActivity.equals(MirrorActivity.class)) {
                    int maxSize = MaxSizeCalculator.calculateMaxSize(activity, 1, 1500, false, MaxSizeCalculator.defaultConfig);

                    Intent intent = new Intent(getApplicationContext(), MirrorActivity.class);
                    intent.putExtra("selectedImagePath", path);
                    if (editAction != null)
                        intent.putExtra("selectedMode", editAction.ordinal());
                    intent.putExtra("isSession", false);
                    intent.putExtra("MAX_SIZE", maxSize);
                    startActivityForResult(intent, 45);
                } else {
                    Intent intent = new Intent(getApplicationContext(), CollageActivity.class);
                    intent.putExtra("selected_image_path", path);
                    if (editAction != null)
                        intent.putExtra("selectedMode", editAction.ordinal());
                    intent.putExtra("is_scrap_book", isScrapBook);
                    startActivityForResult(intent, 45);
                }

            }
        }

        if (loadingView != null) loadingView.setVisibility(View.GONE);
    }


    @Override
    public void onPhotoActivityEvent() {
        super.onPhotoActivityEvent();
    }

    @Override
    public int getGalleryContainerId() {
        // Container in this layout where the base class places its gallery fragment.
        return R.id.picsapp_gallery_fragment_container;
    }

    /**
     * Wires the dialog so that the camera choice calls openCamera with the first code and the
     * gallery choice calls openGallery with the second. onImageSelected treats both codes of a
     * pair alike.
     */
    public final void showPickerDialog(final int cameraRequestCode, final int galleryRequestCode) {

        final PickerOptionsDialog pickerOptionsDialog = PickerOptionsDialog.newInstance();
        pickerOptionsDialog.setListener(new PickerOptionsListener() {
            @Override
            public void onCameraSelected() {
                openCamera(cameraRequestCode);
            }

            @Override
            public void onGallerySelected() {
                openGallery(galleryRequestCode);
            }
        });
        pickerOptionsDialog.show(getSupportFragmentManager(), "");
    }


    /**
     * Records a select_content event whose content type is select_menu and whose item id is the
     * given name. Any failure is swallowed so analytics never blocks navigation.
     */
    public void logSelectEvent(String contentId) {
        try {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
            Bundle params = new Bundle();
            params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "select_menu");
            params.putString(FirebaseAnalytics.Param.ITEM_ID, contentId);
            firebaseAnalytics.logEvent("select_content", params);
        } catch (Exception ignored) {

        }
    }

    /**
     * Shows the subscription screen in subscription_container without onboarding. Both the
     * purchase and the close callbacks finish through onBackPressed.
     */
    public final void showSubscription(SubscriptionLaunchType type) {
        SubscriptionFragment.Companion.show(
                getSupportFragmentManager(),
                R.id.subscription_container,
                new SubscriptionConfig(type, OnBoardingStrategy.DONT_ONBOARD, null),
                this::onPurchaseResult,
                this::onSubscriptionClosed);
    }

    private Unit onPurchaseResult(PurchaseResult purchaseResult) {
        // Only a completed purchase turns on pro mode and closes the screen; any other result
        // leaves it open.
        if (purchaseResult.equals(PurchaseResult.PURCHASED)) {
            setProStatus(true);
            onBackPressed();
        }

        return Unit.INSTANCE;
    }

    private Unit onSubscriptionClosed() {
        // Closing goes through onBackPressed, which hides a visible overlay first or pops the
        // fragment back stack when it has entries.
        onBackPressed();
        return Unit.INSTANCE;
    }


    /**
     * Stores the status and then rebuilds the page config, so the third bottom button changes at
     * once. The purchase observer calls this on the main thread.
     */
    public final void setProStatus(Boolean isProUser) {
        ProStatus.setPro(this, isProUser);
        BottomButtonConfig bottomButtonConfig = buildBottomButtons(isProUser);

        homePage.setConfig(new HomePageConfig(buttonConfig,
                bottomButtonConfig,
                Mode.DARK));
    }


    /**
     * Saves the context of the Activity before it is removed from the device's memory.
     *
     * @param savedInstanceState Bundle filled with stored information
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Only a set mode is saved; a missing key restores it as null.
        if (storyEditAction != null) {
            savedInstanceState.putInt("storyEditAction", storyEditAction.ordinal());
        }

        // Saved even when null, so restoring reads back null.
        savedInstanceState.putParcelable("deepLinkResult", deepLinkResult);


        super.onSaveInstanceState(savedInstanceState);
    }


    /**
     * Restores the context of the Activity that has previously been left and is now being returned to.
     *
     * @param savedInstanceState Bundle filled with stored information
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Restores the same values as onCreate, so a mode picked before recreation still reaches
        // onImageSelected.
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState.containsKey("storyEditAction")) {
            storyEditAction = EditAction.values()[savedInstanceState.getInt("storyEditAction")];
        }
        deepLinkResult = savedInstanceState.getParcelable("deepLinkResult");
    }

    @Override
    public void onDestroy() {

        // Stops the purchase observer so it no longer delivers to this activity's page.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }

        super.onDestroy();
    }


    @Override
    public void onBackPressed() {

        // A visible overlay takes priority: the press only hides it and does nothing else.
        if (loadingView != null && loadingView.getVisibility() == View.VISIBLE) {
            loadingView.setVisibility(View.GONE);
            return;
        }

        // With no fragments on the back stack, the press closes an open gallery, or else goes to
        // the home page. Otherwise it pops one fragment, and any exception from the pop is
        // ignored.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {

            if (isGalleryOpen()) {
                closeGallery();
            } else {
                homePage.handleBackPress();
            }
        } else {
            try {
                getSupportFragmentManager().popBackStack();
            } catch (Exception ignored) {
            }
        }
    }


    /*
    In-App Update Functions
     */


    /* Call back interface methods */
    @Override
    public void onUpdateError(int requestCode, Throwable throwable) {
        // Reports the error to Crashlytics and logs the request code that failed.
        FirebaseCrashlytics.getInstance().recordException(throwable);

        Log.e("InAppUpdateManager", "error "+requestCode);

        throwable.printStackTrace();
    }


    @Override
    public void onUpdateStatus(InstallStatus installStatus) {

        // Only a downloaded update acts: it records a marker throwable and shows a snackbar that
        // stays until its RESTART action is tapped.
        if (installStatus.isDownloaded()) {

            FirebaseCrashlytics.getInstance().recordException(new Throwable("downloaded"));

            Snackbar snackbar =
                    Snackbar.make(
                            getWindow().getDecorView().findViewById(android.R.id.content),
                            "An update has just been downloaded.",
                            Snackbar.LENGTH_INDEFINITE);
            snackbar.setAction("RESTART", this::restartAfterUpdate);
            snackbar.show();
        }
    }


    private void restartAfterUpdate(View view) {
        // Reachable only from the snackbar shown by this manager's own status callback, so
        // updateManager is set by then.
        updateManager.completeUpdate();
    }


}
