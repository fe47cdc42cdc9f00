/*
 * View model for the portrait screen. It holds the current ads config, the chosen segmentation
 * type and a segmentation loader that input bitmaps are handed to. setAdsConfig stores the config
 * and publishes an AdsViewState through LiveData. The banner and interstitial checks re-read pro
 * status and the stored config each time they are called.
 */
package app.portrait;

import android.app.Application;
import android.graphics.Bitmap;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.elvalia.adlib.AdInterstitial;
import com.elvalia.portraitlib.PortraitAdsConfig;
import com.elvalia.portraitlib.PortraitInterstitialAdsConfig;
import com.elvalia.portraitlib.PortraitSegmentationType;

import e.i.k0.v.segmentation.SegmentationLoader;
import lib.studio.pro.ProStatus;

import kotlin.jvm.internal.Intrinsics;

public final class PortraitViewModel extends AndroidViewModel {
    public PortraitAdsConfig adsConfig;
    public final Application application;
    public final MutableLiveData<AdsViewState> viewStateLiveData;
    public final SegmentationLoader repository;
    /**
     * Null until setSegmentationType is called; the getter can return null.
     */
    public PortraitSegmentationType segmentationType;

    public PortraitViewModel(Application app) {
        super(app);
        Intrinsics.checkNotNullParameter(app, "app");
        this.application = app;
        this.repository = new SegmentationLoader(app);
        // Default config used by every ad check until setAdsConfig replaces it.
        this.adsConfig = new PortraitAdsConfig(false, null, false, 7, null);
        this.viewStateLiveData = new MutableLiveData<>();
    }

    public final LiveData<AdsViewState> getViewStateLiveData() {
        return this.viewStateLiveData;
    }

    public final PortraitSegmentationType getSegmentationType() {
        return this.segmentationType;
    }

    public final int getInterstitialFrequency() {
        PortraitInterstitialAdsConfig adsConfig = this.adsConfig.getPortraitInterstitialAdsConfig();
        // Kotlin's checkNotNull throws NullPointerException when the config has no interstitial
        // section. The same holds for each check in shouldShowInterstitial.
        Intrinsics.checkNotNull(adsConfig);
        return adsConfig.getInterstitialTimeout();
    }

    public final SegmentationLoader getRepository() {
        return this.repository;
    }

    public final void setInputBitmap(Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        // Hands the bitmap to the loader; results are read through getRepository.
        this.repository.segment(bitmap);
    }

    public final void setSegmentationType(PortraitSegmentationType portraitSegmentationType) {
        Intrinsics.checkNotNullParameter(portraitSegmentationType, "segmentationType");
        this.segmentationType = portraitSegmentationType;
    }

    public final void setAdsConfig(PortraitAdsConfig adsConfig) {
        Intrinsics.checkNotNullParameter(adsConfig, "portraitAdsConfig");
        this.adsConfig = adsConfig;
        // LiveData.setValue must run on the main thread. Pro status is captured now, so the
        // published state does not follow a later pro change until setAdsConfig is called again.
        this.viewStateLiveData.setValue(new AdsViewState(ProStatus.isPro(this.application), adsConfig));
    }

    public final boolean shouldShowBannerAd() {
        // Unlike the published state, this reads pro status on each call.
        return !ProStatus.isPro(this.application) && this.adsConfig.getShowBanner();
    }

    public final boolean shouldShowInterstitial() {
        if (!ProStatus.isPro(this.application)) {
            PortraitInterstitialAdsConfig adsConfig = this.adsConfig.getPortraitInterstitialAdsConfig();
            Intrinsics.checkNotNull(adsConfig);
            if (adsConfig.getShowInterstitial()) {
                PortraitInterstitialAdsConfig adsConfig2 = this.adsConfig.getPortraitInterstitialAdsConfig();
                Intrinsics.checkNotNull(adsConfig2);
                // Trace: showLimit -1 returns true. showLimit 1 returns true only when the shared
                // last-shown time equals the config's stored time. Any other limit, such as 2,
                // returns false. Pro users and configs with showInterstitial off return false
                // first.
                if (adsConfig2.getShowLimit() != -1) {
                    PortraitInterstitialAdsConfig adsConfig3 = this.adsConfig.getPortraitInterstitialAdsConfig();
                    Intrinsics.checkNotNull(adsConfig3);
                    if (adsConfig3.getShowLimit() != 1) {
                        return false;
                    }
                    long lastShowedTime = AdInterstitial.lastShowedTimeInMillis;
                    PortraitInterstitialAdsConfig adsConfig4 = this.adsConfig.getPortraitInterstitialAdsConfig();
                    Intrinsics.checkNotNull(adsConfig4);
                    if (lastShowedTime != adsConfig4.getLastShowedTimeInMillis()) {
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }
}
