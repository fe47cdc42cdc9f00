/*
 * Runs a two-step image flow inside the host activity: first a crop screen, then a portrait editor
 * that receives the cropped bitmap. Callers create the fragment with newInstance, then set the
 * source bitmap and callbacks before it reaches onActivityCreated, because the crop fragment is
 * built from them there. A crop result triggers showPortraitEditor, which reads the saved
 * arguments and hands the stored callbacks to the editor. Both screens are added to the same
 * container through the activity's fragment manager, not this fragment's child manager.
 */
package com.elvalia.portraitlib

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.portrait.PortraitFragmentResultData
import com.elvalia.adlib.AdInterstitial
import com.elvalia.croppylib.ImageCropFragment
import com.elvalia.croppylib.crop.CropResult
import com.elvalia.croppylib.data.CropRequest
import com.elvalia.network.isInternetConnection
import portrait.binding.FrameLayoutBinding
import com.elvalia.portraitlib.util.binding.viewBinding

class ImagePortraitFragment : Fragment() {

    /**
     * The binding is inflated lazily by the viewBinding delegate from fragment_portrait, and
     * onCreateView returns its root.
     */
    private val binding by viewBinding<FrameLayoutBinding>(R.layout.fragment_portrait)

    /**
     * The source image is read only once, when startCropFragment runs, so setting it after that
     * point does not reach the crop screen.
     */
    private var bitmap: Bitmap? = null
    /**
     * The result, dismiss, finish and error values are copied into the editor when it is created,
     * so replacing them afterwards does not reach the editor. The crop fragment's close handler,
     * by contrast, reads onDismissCallback each time it fires.
     */
    private var onResultCallback: ((PortraitFragmentResultData) -> Unit)? = null
    private var onDismissCallback: (() -> Unit)? = null
    private var onFinishCallback: (() -> Unit)? = null
    private var onErrorCallback: ((Throwable?) -> Unit)? = null
    /**
     * This is assigned only in showPortraitEditor, after a crop result arrives, so reading it
     * before then throws because it is lateinit.
     */
    private lateinit var portraitFragment: ImagePortraitEditFragment

    companion object {

        private const val KEY_BUNDLE_SEGMENTATION_TYPE = "KEY_BUNDLE_SEGMENTATION_TYPE"
        private const val KEY_BUNDLE_SEGMENTATION_TAB_CONFIG = "KEY_BUNDLE_SEGMENTATION_TAB_CONFIG"
        private const val KEY_BUNDLE_PORTRAIT_ADS_CONFIG = "KEY_BUNDLE_PORTRAIT_ADS_CONFIG"

        /**
         * The type and tab config are stored as Serializable and the ads config as Parcelable in
         * the arguments, so they survive fragment recreation. showPortraitEditor reads them back.
         */
        fun newInstance(
            portraitSegmentationType: PortraitSegmentationType,
            portraitSegmentationTabConfig: PortraitSegmentationTabConfig,
            portraitAdsConfig: PortraitAdsConfig
        ): ImagePortraitFragment {
            val fragment = ImagePortraitFragment()
            val bundle = Bundle()
            bundle.putSerializable(
                KEY_BUNDLE_SEGMENTATION_TYPE,
                portraitSegmentationType
            )
            bundle.putSerializable(
                KEY_BUNDLE_SEGMENTATION_TAB_CONFIG,
                portraitSegmentationTabConfig
            )
            bundle.putParcelable(
                KEY_BUNDLE_PORTRAIT_ADS_CONFIG,
                portraitAdsConfig
            )
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Starts cropping once the host activity exists, because the crop fragment is added
        // through the activity's fragment manager. A recreated activity restores its own.
        if (savedInstanceState == null) startCropFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    fun setOnResultCallback(callback: ((PortraitFragmentResultData) -> Unit)?) {
        this.onResultCallback = callback
    }


    fun setBitmap(bitmap: Bitmap?) {
        this.bitmap = bitmap
    }

    fun setOnDismissCallback(callback: (() -> Unit)?) {
        this.onDismissCallback = callback
    }

    fun setOnErrorCallback(callback: ((Throwable?) -> Unit)?) {
        this.onErrorCallback = callback
    }

    fun setOnFinishCallback(callback: (() -> Unit)?) {
        this.onFinishCallback = callback
    }

    private fun startCropFragment() {
        val cropFragment = ImageCropFragment.newInstance(
            CropRequest(
                showCloseDialogWhenFinish = true,
                showResult = true,
                showFlipAction = true,
            )
        )
        cropFragment.setBitmap(bitmap)
        // A finished crop moves on to the editor with the cropped bitmap, and closing the crop
        // screen is reported as a dismiss.
        cropFragment.setOnCropResult {
            showPortraitEditor(it)
        }
        cropFragment.setOnCropCloseRequested {
            onDismissCallback?.invoke()
        }
        // If the fragment is not attached to an activity, nothing is added.
        // commitAllowingStateLoss lets the transaction run even after the activity has saved its
        // state, but then the transaction may not be restored.
        activity?.supportFragmentManager?.beginTransaction()
            ?.add(
                R.id.containerPortraitController,
                cropFragment
            )?.commitAllowingStateLoss()
    }

    private fun showPortraitEditor(cropResult: CropResult) {
        // Each argument falls back to a default when it is absent: PORTRAIT_OVERLAY,
        // createDefault() and a no-argument PortraitAdsConfig.
        val portraitType =
            arguments?.getSerializable(KEY_BUNDLE_SEGMENTATION_TYPE) as PortraitSegmentationType?
                ?: PortraitSegmentationType.PORTRAIT_OVERLAY
        val tabConfig =
            arguments?.getSerializable(KEY_BUNDLE_SEGMENTATION_TAB_CONFIG) as PortraitSegmentationTabConfig?
                ?: PortraitSegmentationTabConfig.createDefault()
        val adsConfig =
            arguments?.getParcelable<PortraitAdsConfig>(KEY_BUNDLE_PORTRAIT_ADS_CONFIG) ?: PortraitAdsConfig()
        portraitFragment = ImagePortraitEditFragment.newInstance(
            portraitSegmentationType = portraitType,
            portraitTabConfig = tabConfig,
            adsConfig = adsConfig,
        )
        // These calls pass the callback values the fields hold right now, not live references to
        // the fields.
        portraitFragment.setOnSaveResult(onResultCallback)
        portraitFragment.setOnCancelClicked(onDismissCallback)
        portraitFragment.setOnError(onErrorCallback)
        portraitFragment.setBitmap(cropResult.bitmap)
        portraitFragment.setOnNextClicked(onFinishCallback)
        portraitFragment.setAdsConfig(
            portraitAdsConfig = PortraitAdsConfig(true, null, false, 6, null)
        )
        // The editor is added rather than swapped in, so the crop fragment stays in the container
        // beneath it. The interstitial is requested only when isInternetConnection reports a
        // connection, right after the editor transaction is committed.
        activity?.let { activity ->
            activity.supportFragmentManager.beginTransaction()
                .add(
                    R.id.containerPortraitController,
                    portraitFragment
                )
                .commitAllowingStateLoss()
            if (activity.applicationContext.isInternetConnection()) {
                AdInterstitial.showInterstitial(activity)
            }
        }
    }

    /**
     * This forwards to the editor, so it works only after the crop step has created
     * portraitFragment.
     */
    fun setAdsConfig(portraitAdsConfig: PortraitAdsConfig) {
        portraitFragment.setAdsConfig(portraitAdsConfig)
    }
}
