/*
 * Immutable, parcelable set of ad display settings: whether a banner shows, an optional nested
 * interstitial configuration, and whether a no-ads button is visible. Instances are built
 * directly, from defaults through the masked constructor, or from a Parcel via CREATOR. The Parcel
 * constructor reads fields in the same order writeToParcel writes them. Equality and hashing cover
 * all three fields.
 */
package com.elvalia.portraitlib;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PortraitAdsConfig implements Parcelable {

    /**
     * Static CREATOR field that lets the Parcelable machinery rebuild instances; the null marker
     * argument is ignored.
     */
    public static final Creator CREATOR = new Creator(null);

    public final boolean showBanner;

    public final PortraitInterstitialAdsConfig portraitInterstitialAdsConfig;

    public final boolean noAdsButtonVisible;

    public PortraitAdsConfig(
            boolean showBanner,
            PortraitInterstitialAdsConfig portraitInterstitialAdsConfig,
            boolean noAdsButtonVisible
    ) {
        this.showBanner = showBanner;
        this.portraitInterstitialAdsConfig = portraitInterstitialAdsConfig;
        this.noAdsButtonVisible = noAdsButtonVisible;
    }


    public final boolean getNoAdsButtonVisible() {
        return noAdsButtonVisible;
    }

    public final PortraitInterstitialAdsConfig getPortraitInterstitialAdsConfig() {
        return portraitInterstitialAdsConfig;
    }

    public final boolean getShowBanner() {
        return showBanner;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The write order (byte, parcelable, byte) must stay in step with the Parcel constructor,
        // because the parcel holds values in sequence with no field names.
        parcel.writeByte((byte) (showBanner ? 1 : 0));
        // A null nested config is written as a null parcelable and read back as null.
        parcel.writeParcelable(portraitInterstitialAdsConfig, flags);
        parcel.writeByte((byte) (noAdsButtonVisible ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final class Creator implements Parcelable.Creator<PortraitAdsConfig> {
        public Creator() {
        }

        @Override
        public PortraitAdsConfig createFromParcel(Parcel parcel) {
            return new PortraitAdsConfig(parcel);
        }

        @Override
        public PortraitAdsConfig[] newArray(int size) {
            return new PortraitAdsConfig[size];
        }

        public Creator(DefaultConstructorMarker marker) {
            this();
        }
    }

    // Bits of mask select which arguments are replaced by their defaults.
    public PortraitAdsConfig(
            boolean showBanner,
            PortraitInterstitialAdsConfig portraitInterstitialAdsConfig,
            boolean noAdsButtonVisible,
            int mask,
            DefaultConstructorMarker marker
    ) {
        // Bit 1 defaults showBanner to true, bit 2 replaces the nested config with a new one built
        // from (true, 60, 0, -1), and bit 4 defaults noAdsButtonVisible to false; an argument
        // whose bit is clear passes through unchanged.
        this(
                ((mask & 1) != 0) ? true : showBanner,
                ((mask & 2) != 0) ? new PortraitInterstitialAdsConfig(
                        true,
                        60,
                        0,
                        -1
                ) : portraitInterstitialAdsConfig,
                ((mask & 4) != 0) ? false : noAdsButtonVisible
        );
    }


    public PortraitAdsConfig(Parcel parcel) {
        this(
                parcel.readByte() != (byte) 0,
                parcel.readParcelable(PortraitInterstitialAdsConfig.class.getClassLoader()),
                parcel.readByte() != (byte) 0
        );
    }


    public PortraitAdsConfig() {
        // Mask 7 sets all three bits, so the passed values are ignored. The result is showBanner
        // true, a new interstitial config (true, 60, 0, -1) and noAdsButtonVisible false.
        this(false, null, false, 7, null);
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof PortraitAdsConfig) {
                PortraitAdsConfig config = (PortraitAdsConfig) o;
                // Intrinsics.areEqual compares the nested configs null-safely, so two instances
                // that both lack one are equal.
                if (showBanner == config.showBanner
                        && Intrinsics.areEqual(portraitInterstitialAdsConfig, config.portraitInterstitialAdsConfig)
                        && noAdsButtonVisible == config.noAdsButtonVisible) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the fields with factor 31. For showBanner true, no nested config and the button
        // hidden: 1*31 = 31, then (31+0)*31 = 961, then 961+0 = 961.
        int result = (showBanner ? 1 : 0) * 31;
        result = (result + (portraitInterstitialAdsConfig != null ? portraitInterstitialAdsConfig.hashCode() : 0)) * 31;
        return result + (noAdsButtonVisible ? 1 : 0);
    }

    @Override
    public String toString() {
        return "PortraitAdsConfig(showBanner=" + showBanner + ", portraitInterstitialAdsConfig="
                + portraitInterstitialAdsConfig + ", noAdsButtonVisible=" + noAdsButtonVisible + ")";
    }

}
