/*
 * Immutable pairing of the user's pro flag with the portrait ads config. The pair is turned into
 * values for views: banner visibility, no-ads button visibility and an adaptive banner height.
 * equals and hashCode cover both fields, so two states built from equal inputs compare equal.
 */
package app.portrait;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdSize;
import com.elvalia.portraitlib.PortraitAdsConfig;

import com.elvalia.portraitlib.util.DeviceDimens;

import kotlin.jvm.internal.Intrinsics;

public final class AdsViewState {
    public final boolean isUserPro;
    public final PortraitAdsConfig portraitAdsConfig;

    public AdsViewState(boolean isUserPro, PortraitAdsConfig portraitAdsConfig) {
        Intrinsics.checkNotNullParameter(portraitAdsConfig, "portraitAdsConfig");
        this.isUserPro = isUserPro;
        this.portraitAdsConfig = portraitAdsConfig;
    }

    public final int getAdHeight(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The width passed is screen width divided by density, truncated to an int. For example
        // 1080 at density 2.625 gives 411, and the anchored adaptive banner size for that width
        // and the current orientation is then converted to pixels.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, (int) (DeviceDimens.getScreenWidth() / DeviceDimens.getScreenDensity())).getHeightInPixels(context);
    }

    public final int getBannerVisibility() {
        // 0 and 8 are View.VISIBLE and View.GONE. The banner shows only when the user is not pro
        // and the config enables it.
        return !isUserPro && portraitAdsConfig.getShowBanner() ? 0 : 8;
    }

    public final int getConfigVisibility() {
        // Depends on the config alone; the pro flag plays no part here.
        boolean noAdsButtonVisible = portraitAdsConfig.getNoAdsButtonVisible();
        if (noAdsButtonVisible) {
            return View.VISIBLE;
        }
        return View.GONE;
    }

    public final int getMatchParentHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof AdsViewState) {
                AdsViewState other = (AdsViewState) o;
                if (isUserPro == other.isUserPro && Intrinsics.areEqual(portraitAdsConfig, other.portraitAdsConfig)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines as 31 times the flag (1 or 0) plus the config's hash. So true with config hash
        // 5 gives 36.
        int result = (isUserPro ? 1 : 0) * 31;
        PortraitAdsConfig config = this.portraitAdsConfig;
        return result + (config != null ? config.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "AdsViewState(isUserPro=" + isUserPro + ", portraitAdsConfig=" + portraitAdsConfig + ")";
    }
}
