/*
 * Hosts a portrait photo editor: the host passes a bitmap, callbacks and configuration, and the
 * fragment wires a controller, an overlay, a sticker layer and two view models together, then
 * renders and saves the result. Setup is split across the lifecycle: onCreate reads the arguments,
 * onCreateView attaches controller and sticker listeners, onViewCreated sets the initial binding
 * state, and onActivityCreated builds the view models, starts observing them and hands the bitmap
 * to the editor. Selection and color changes flow from the controller into the view models and the
 * overlay. Saving renders the overlay with every sticker on a background thread, writes the image
 * through BitmapSaver, and reports the outcome on the main thread through the host callbacks.
 */
package com.elvalia.portraitlib

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import analytics.lib.events.EventTracker
import com.elvalia.adlib.AdBanner
import com.elvalia.adlib.AdInterstitial
import com.elvalia.canvastext.DecorateView
import com.elvalia.common.view.invisible
import com.elvalia.common.view.visible
import portrait.binding.PortraitBinding
import com.elvalia.portraitlib.saver.BitmapSaveResult
import com.elvalia.portraitlib.saver.BitmapSaver
import com.elvalia.portraitlib.util.DeviceDimens
import com.elvalia.portraitlib.util.binding.dataBinding
import com.elvalia.portraitlib.util.onboarding.OnBoardType
import com.photo.portrait.util.common.RxDisposables
import com.elvalia.portraitlib.view.main.model.Origin
import e.i.k0.v.portrait.ImagePortraitViewModel
import e.i.k0.v.portrait.ImagePortraitViewModelFactory
import portrait.analytics.PortraitEvents
import com.elvalia.portraitlib.view.portrait.japper.PortraitColor
import app.portrait.item.PortraitItemViewState
import app.portrait.PortraitFragmentResultData
import app.portrait.PortraitSaveViewState
import app.portrait.PortraitViewModel
import app.portrait.Resource
import app.portrait.SegmentationLoadingViewState
import com.elvalia.portraitlib.view.portrait.selection.color.ColorSelectionView
import com.elvalia.portraitlib.view.portrait.selection.portrait.ImagePortraitSelectionView
import portrait.viewstate.PortraitItemViewParams
import com.elvalia.sticker.StickerView
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import net.elvalia.stickerkeyboardlib.StickerKeyboard
import kotlin.math.absoluteValue
import kotlin.random.Random

@Suppress("unused")
class ImagePortraitEditFragment : Fragment() {

    /**
     * Builds the fragment with the three argument keys that onCreate reads back; creating it any
     * other way leaves arguments null, and the non-null casts in onCreate then throw.
     */
    companion object Factory {
        fun newInstance(
            portraitSegmentationType: PortraitSegmentationType,
            portraitTabConfig: PortraitSegmentationTabConfig,
            adsConfig: PortraitAdsConfig
        ): ImagePortraitEditFragment {
            val fragment = ImagePortraitEditFragment()
            val bundle = Bundle()
            bundle.putSerializable("KEY_BUNDLE_TYPE", portraitSegmentationType)
            bundle.putParcelable("KEY_BUNDLE_ADS_CONFIG", adsConfig)
            bundle.putSerializable("KEY_BUNDLE_TAB_CONFIG", portraitTabConfig)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Holds the repository subscription; it is cleared when the view goes and disposed in
     * onDestroy, while the save stream is tracked apart in saveDisposable.
     */
    private val disposables = CompositeDisposable()

    private val binding: PortraitBinding by dataBinding(R.layout.fragment_portrait_edit)

    /**
     * Supplied by the host through setBitmap, and read in onViewCreated and onActivityCreated, so
     * it has to be set before the fragment's view is created to reach the overlay and the editor.
     */
    private var bitmap: Bitmap? = null
    private var onSaveResult: ((PortraitFragmentResultData) -> Unit)? = null
    private var onCancelClicked: (() -> Unit)? = null
    private var onError: ((Throwable?) -> Unit)? = null
    private var onNextClicked: (() -> Unit)? = null

    /**
     * Scoped to this fragment and created in initializeViewModel; it owns the repository that
     * imagePortraitViewModel is built from.
     */
    private var editorViewModel: PortraitViewModel? = null

    private lateinit var imagePortraitViewModel: ImagePortraitViewModel

    private var saveDisposable: Disposable? = null

    private var bitmapSaver: BitmapSaver? = null
    private var bannerAdView: AdBanner? = null

    private var segmentationType: PortraitSegmentationType = PortraitSegmentationType.PORTRAIT_OVERLAY

    private var tabConfig: PortraitSegmentationTabConfig = PortraitSegmentationTabConfig.createDefault()

    private var adsConfig: PortraitAdsConfig = PortraitAdsConfig()

    /**
     * Posts the delayed key listener changes; onDestroy removes every pending post so none of them
     * touches the binding afterwards.
     */
    private val handler = Handler()

    /**
     * initializes color selection view
     */

    private fun initializeColorSelectionView() {
        val colorSelectionView =
            binding.controllerView.findViewById<View>(R.id.colorSelectionView) as ColorSelectionView
        // Each color pick is logged and then applied to the overlay mask.
        colorSelectionView.onColorChanged = { _, portraitColor: PortraitColor ->
            EventTracker.track(PortraitEvents.createPortraitColorClickedEvent(portraitColor.getUniqueId()))
            binding.overlayView.setMaskColor(portraitColor)
        }
    }

    /**
     * initializes portrait item view configuration style
     */

    private fun initializeItemViewConfiguration() {
        val imagePortraitSelectionView =
            binding.controllerView.findViewById<View>(R.id.imagePortraitSelectionView) as ImagePortraitSelectionView
        imagePortraitSelectionView.setItemViewConfiguration(imagePortraitViewModel.getDefaultItemStyle())
    }

    /**
     * initializes portrait overlay selection view
     */

    private fun initializePortraitOverlaySelectionView() {
        val imagePortraitSelectionView =
            binding.controllerView.findViewById<View>(R.id.imagePortraitSelectionView) as ImagePortraitSelectionView
        // Tapping a portrait item first resets the color selector to its first entry, then passes
        // the position and state to the view model, which answers through the observers set up in
        // observeViewModels.
        imagePortraitSelectionView.addOnItemClickedListener { position, itemViewState: PortraitItemViewState ->

            val colorSelectionView =
                binding.controllerView.findViewById<View>(R.id.colorSelectionView) as ColorSelectionView
            colorSelectionView.selectFirstItem()

            imagePortraitViewModel.selectItem(position, itemViewState)
        }
    }

    /**
     * Places each newly added sticker at a random horizontal offset from its initial position, so
     * that stickers added one after another do not stack exactly on top of each other.
     */
    private class StickerChildListener : android.view.ViewGroup.OnHierarchyChangeListener {

        override fun onChildViewAdded(parent: View?, child: View?) {
            // Casts every added child to DecorateView, so the sticker container is expected to
            // hold only decorate views.
            val decorateView = child as DecorateView

            if (child is StickerView) {
                val stickerBitmap = child.stickerBitmap

                stickerBitmap?.let {
                    val widthBitmap: Int = it.width
                    val maxCorner = (widthBitmap - DeviceDimens.getScreenWidth()) / 2
                    val minCorner = (DeviceDimens.getScreenWidth() - widthBitmap) / 2

                    // The offset is maxCorner plus a random value from 0 to the distance between
                    // the two corners. With a screen 1080 wide and a sticker bitmap 480 wide,
                    // maxCorner is -300 and minCorner is 300, so nextInt(601) yields an offset
                    // from -300 to 300.
                    val stickerXPos =
                        maxCorner + Random.nextInt((minCorner - maxCorner).absoluteValue + 1)

                    val data = decorateView.data

                    // Applies the shift after the existing matrix, so it moves the sticker
                    // relative to the place it already has.
                    data.canvasMatrix.postTranslate(
                        stickerXPos.toFloat(),
                        -150f //hardcoded value
                    )
                }
            }
        }

        override fun onChildViewRemoved(parent: View?, child: View?) = Unit
    }

    private fun initializeStickerViewListener() {
        binding.stickerView.setOnHierarchyChangeListener(StickerChildListener())
    }

    private fun initializeTabListener() {
        // Opens the sticker keyboard over the sticker view; its callback takes the controller out
        // of its active state, if it is in one.
        binding.controllerView.onStickerKeyboardShowRequested = {
            StickerKeyboard.show(
                this,
                binding.stickerView,
                R.id.stickerKeyboardContainer
            ) {
                if (binding.controllerView.isActive()) {
                    binding.controllerView.toggleActive()
                }
            }
        }

        binding.controllerView.onStickerKeyboardHideRequested = {
            StickerKeyboard.hide(this)
        }

        // A new segmentation type goes to the view model, the controller and the overlay, and the
        // gesture view restarts so the change is applied to the current work.
        binding.controllerView.segmentationTypeSelectedListener =
            { segmentationType, shouldShowAd ->
                // update view model.
                editorViewModel?.setSegmentationType(segmentationType)
                binding.controllerView.setSegmentationType(segmentationType)

                // update editor with new segmentation type.
                binding.overlayView.setCurrentSegmentationType(segmentationType)
                binding.gestureView.restartCurrent()

                if (shouldShowAd) {
                    showInterstitialAd()
                }
            }

        // Reselecting the current type only refreshes the overlay, without restarting gestures or
        // showing an ad.
        binding.controllerView.segmentationTypeReselectedListener =
            { segmentationType, _ ->
                binding.overlayView.setCurrentSegmentationType(segmentationType)
            }
    }

    /**
     * Both view models are created only when an activity is attached; without one,
     * imagePortraitViewModel stays uninitialized and the calls after this one in onActivityCreated
     * cannot run.
     */
    private fun initializeViewModel() {
        activity?.let {
            editorViewModel =
                ViewModelProvider(
                    this,
                    ViewModelProvider.AndroidViewModelFactory.getInstance(it.application)
                ).get(PortraitViewModel::class.java)
                    .apply {
                        // Pushes the configuration read in onCreate or set through setAdsConfig
                        // into the freshly obtained view model.
                        setSegmentationType(this@ImagePortraitEditFragment.segmentationType)
                        setAdsConfig(this@ImagePortraitEditFragment.adsConfig)
                    }

            // A custom factory is used so that this view model shares the repository of
            // editorViewModel.
            imagePortraitViewModel =
                ViewModelProvider(
                    this,
                    ImagePortraitViewModelFactory(
                        editorViewModel!!.getRepository(),
                        it.application
                    )
                ).get(ImagePortraitViewModel::class.java)
        }
    }

    private fun initializeBannerAd() {
        // Creates the banner only when the view model reports it should be shown; bannerAdView
        // stays null otherwise.
        if (editorViewModel?.shouldShowBannerAd() == true) {
            activity?.let { bannerAdView = AdBanner(it as AppCompatActivity, R.id.bannerAd) }
        }
    }

    private fun setBitmapToEditor() {
        // A missing or recycled bitmap is reported through onError, and the editor gets no input
        // in that case.
        if (bitmap == null || bitmap!!.isRecycled) {
            onError?.invoke(IllegalArgumentException("Given bitmap is null!!"))
        } else {
            editorViewModel?.setInputBitmap(bitmap!!)
        }
    }

    /**
     * start observing changes of imagePortraitViewModel View Model
     */

    private fun observeViewModels() {
        // Each view state update and each change of selection is forwarded to the selection view
        // in the controller.
        imagePortraitViewModel.viewStateLiveData.observe(viewLifecycleOwner, Observer {
            val imagePortraitSelectionView =
                binding.controllerView.findViewById<View>(R.id.imagePortraitSelectionView) as ImagePortraitSelectionView
            imagePortraitSelectionView.onPortraitViewStateChanged(it)
        })

        imagePortraitViewModel.changeEvents.observe(viewLifecycleOwner, Observer {
            val imagePortraitSelectionView =
                binding.controllerView.findViewById<View>(R.id.imagePortraitSelectionView) as ImagePortraitSelectionView
            imagePortraitSelectionView.onSelectedItemChanged(it)

            logPortraitSelected(it)
        })

        // A selection loads the chosen portrait into the overlay, and any origin other than NONE
        // switches the gesture view to portrait overlay onboarding.
        imagePortraitViewModel.selectionEvents.observe(viewLifecycleOwner, Observer {
            val imagePortraitItemViewState = it.portraitItemViewState
            binding.overlayView.setPortraitLoadResult(imagePortraitItemViewState.portraitLoadResult)

            if (imagePortraitItemViewState.portraitDataModel.origin != Origin.NONE) {
                binding.gestureView.setOnBoardType(OnBoardType.PORTRAIT_OVERLAY)
            }
        })

    }

    private fun observeEditorViewModel() {
        // Color state from the editor view model goes into the binding, and pending bindings are
        // executed at once so the views update right away.
        editorViewModel!!.viewStateLiveData.observe(viewLifecycleOwner, Observer {
            binding.setColorState(it)
            binding.executePendingBindings()
        })

        // Each repository result becomes a loading state paired with the current segmentation
        // type; the work is subscribed on the io scheduler and the bindings are updated on the
        // main thread.
        val disposable = editorViewModel!!.getRepository().results
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { result ->
                // update the loading state.
                binding.setPortraitState(SegmentationLoadingViewState(
                    result,
                    editorViewModel?.segmentationType
                ))
                binding.executePendingBindings()
            }

        disposables.add(disposable)
    }

    /**
     * The save button handler: it logs the save, ends any save still running, shows a loading
     * state, then renders the overlay with all stickers and writes it to storage.
     */
    private fun onSaveClicked() {

        logPortraitAnalytics()
        // Disposing an earlier save first means that only the latest tap's result reaches the
        // binding and the callbacks.
        saveDisposable?.let { disposable ->
            if (!disposable.isDisposed) {
                disposable.dispose()
            }
        }

        val saver = bitmapSaver
        if (saver == null) {
            onError?.invoke(RuntimeException("Bitmap saver can not be initialized"))
            return
        }

        // Puts the binding into its loading state and shows the actions layout until the save
        // stream reports success or error.
        binding.setItemState(PortraitSaveViewState(Resource.companion.createLoading(null)))
        binding.executePendingBindings()

        binding.actionsLayout.visible()

        // Only StickerView children are passed to the renderer; any other child of the sticker
        // container is left out.
        val stickerList = binding.stickerView.children
            .filter { it is StickerView }
            .map { it as StickerView }

        saveDisposable = binding.overlayView
            .renderSingle(stickerList.toList()).toObservable()
            .flatMap(BitmapSaveMapper(saver))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { resource ->
                binding.setItemState(PortraitSaveViewState(resource))
                binding.executePendingBindings()

                // Results that are neither success nor error change only the binding state;
                // success passes the input bitmap and the saved path to the host, and error passes
                // the throwable.
                if (resource.isSuccess()) {
                    binding.actionsLayout.invisible()
                    onSaveResult?.invoke(
                        PortraitFragmentResultData(
                            bitmap,
                            resource.data?.savedPath
                        )
                    )
                } else if (resource.isError()) {
                    binding.actionsLayout.invisible()
                    onError?.invoke(resource.error)
                }
            }
    }

    /**
     * Turns the render result into a save step: a rendered bitmap is handed to the saver, and any
     * other result becomes one error resource with an empty save result.
     */
    private class BitmapSaveMapper(
        private val bitmapSaver: BitmapSaver
    ) : Function<Resource<Bitmap>, ObservableSource<out Resource<BitmapSaveResult>>> {

        override fun apply(resource: Resource<Bitmap>): ObservableSource<out Resource<BitmapSaveResult>> {
            return if (resource.isSuccess()) {
                bitmapSaver.saveBitmap(resource.data!!)
            } else {
                // Needs a non-success render resource to carry an error, since the error is read
                // with a non-null assertion.
                Observable.just(Resource.companion.createError(BitmapSaveResult.empty(), resource.error!!))
            }
        }
    }

    private fun logPortraitSelected(imagePortraitItemViewParams: PortraitItemViewParams) {
        // selectedPosition is the index into viewStateListPortrait. An index out of range yields
        // null, and the event falls back to "Unknown Portrait Id".
        val selectedIndex = imagePortraitItemViewParams.selectedPosition

        val selectedViewState = imagePortraitItemViewParams.viewState.viewStateListPortrait.getOrNull(selectedIndex)
        val portraitId = selectedViewState?.portraitDataModel?.portrait?.portraitId
        val portraitClickedEvent = PortraitEvents.createPortraitClickedEvent(portraitId ?: "Unknown Portrait Id")
        EventTracker.track(portraitClickedEvent)
    }

    /**
     * Logs the chosen portrait and the current overlay color when save is pressed. With no
     * selected state the index falls back to 0 and the list is null, so the event gets "Unknown
     * Portrait Id".
     */
    private fun logPortraitAnalytics() {
        val imagePortraitSelectionView =
            binding.controllerView.findViewById<View>(R.id.imagePortraitSelectionView) as ImagePortraitSelectionView
        val selectedIndex = imagePortraitSelectionView.selectedItemViewState?.selectedPosition ?: 0
        val viewStateList =
            imagePortraitSelectionView.selectedItemViewState?.viewState?.viewStateListPortrait
        val selectedViewState = viewStateList?.getOrNull(selectedIndex)
        val portraitId = selectedViewState?.portraitDataModel?.portrait?.portraitId

        val portraitSaveClickedEvent =
            PortraitEvents.createPortraitSaveClickedEvent(portraitId ?: "Unknown Portrait Id")
        EventTracker.track(portraitSaveClickedEvent)

        val uniqueId = binding.overlayView.getPortraitColor().getUniqueId()
        val portraitColorSaveEvent = PortraitEvents.createPortraitColorSaveClickedEvent(uniqueId)
        EventTracker.track(portraitColorSaveEvent)
    }

    fun setOnSaveResult(onSaveResult: ((PortraitFragmentResultData) -> Unit)?) {
        this.onSaveResult = onSaveResult
    }

    fun setBitmap(bitmap: Bitmap?) {
        this.bitmap = bitmap
    }

    fun setOnCancelClicked(onCancelClicked: (() -> Unit)?) {
        this.onCancelClicked = onCancelClicked
    }

    fun setOnError(onError: ((Throwable?) -> Unit)?) {
        this.onError = onError
    }

    fun setOnNextClicked(onNextClicked: (() -> Unit)?) {
        this.onNextClicked = onNextClicked
    }

    private fun showInterstitialAd() {
        if (editorViewModel?.shouldShowInterstitial() == true) {
            activity?.let {
                AdInterstitial.show(
                    it,
                    editorViewModel!!.getInterstitialFrequency()
                )
            }
        }
    }

    /**
     * Stores the configuration so a view model created later still receives it; turning showBanner
     * off removes an existing banner, while turning it on does not add one here.
     */
    fun setAdsConfig(portraitAdsConfig: PortraitAdsConfig) {
        adsConfig = portraitAdsConfig
        editorViewModel?.setAdsConfig(portraitAdsConfig)

        if (!portraitAdsConfig.showBanner) {
            bannerAdView?.removeBanner()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The order matters: the view models must exist before the item style, the observers and
        // the bitmap input can use them.
        initializeViewModel()
        initializeItemViewConfiguration()
        observeViewModels()
        observeEditorViewModel()
        setBitmapToEditor()
        initializeBannerAd()

        activity?.let {
            bitmapSaver =
                BitmapSaver(it.applicationContext)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both casts are non-null, so these entries must be present in the arguments; the ads
        // config alone falls back to a default.
        segmentationType = arguments?.getSerializable("KEY_BUNDLE_TYPE") as PortraitSegmentationType
        tabConfig = arguments?.getSerializable("KEY_BUNDLE_TAB_CONFIG") as PortraitSegmentationTabConfig
        adsConfig = arguments?.getParcelable("KEY_BUNDLE_ADS_CONFIG") ?: PortraitAdsConfig()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Reading binding here inflates the layout, so the controller and sticker listeners are
        // attached before the view is returned.
        initializeTabListener()
        initializePortraitOverlaySelectionView()
        initializeColorSelectionView()
        initializeStickerViewListener()

        // The root takes focus so that the back key listener set below receives key events.
        binding.apply {
            root.isFocusableInTouchMode = true
            root.requestFocus()
            setKeyListenerDelayed()
        }

        return binding.root
    }

    override fun onDestroyView() {
        // The repository subscription is made again with the next view.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Ends the remaining subscriptions, including a save still in progress, so nothing updates
        // the binding once the fragment is destroyed.
        RxDisposables.dispose(disposables)
        RxDisposables.dispose(saveDisposable)
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // While hidden, the back key handling is removed and is restored when the fragment is
        // shown again, both after the same delay.
        if (hidden) {
            clearKeyListenerDelayed()
        } else {
            setKeyListenerDelayed()
        }
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The binding starts with no save state and an empty loading state, and the controller is
        // set up with the type and tab configuration read in onCreate.
        binding.setItemState(PortraitSaveViewState(null))
        // setup the initial view.
        binding.controllerView.setupInitialState(segmentationType, tabConfig)
        binding.setPortraitState(SegmentationLoadingViewState.companion.createEmpty())
        binding.overlayView.setImageBitmap(bitmap)

        // In this layout, imageViewBack runs the save flow, not a plain back navigation.
        binding.imageViewBack.setOnClickListener {
            onSaveClicked()
        }

        binding.imageViewCancel.setOnClickListener {
            onCancelClicked?.invoke()
        }

        binding.titleText.setOnClickListener {
            onNextClicked?.invoke()
        }
    }

    /**
     * Removes the key listener after a 300 ms delay; calls posted earlier still run in the order
     * they were posted.
     */
    private fun clearKeyListenerDelayed() {
        handler.postDelayed({
            binding.root.setOnKeyListener(null)
        }, 300)
    }

    private fun setKeyListenerDelayed() {
        handler.postDelayed({
            // Back press handling: when the controller is active, the first back press only
            // deactivates it and is consumed; otherwise the event is returned unhandled so normal
            // back handling goes on.
            binding.root.setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
                    if (binding.controllerView.isActive()) {
                        binding.controllerView.toggleActive()
                        return@setOnKeyListener true
                    }
                }
                return@setOnKeyListener false
            }

        }, 300)
    }
}
