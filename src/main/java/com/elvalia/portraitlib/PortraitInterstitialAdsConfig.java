/*
 * Parcelable holder for interstitial ad settings: a show flag, a timeout, a last-shown time in
 * milliseconds and a show limit. Only the show flag can change after construction, through
 * setShowInterstitial; the other three fields are final. CREATOR rebuilds instances from a Parcel
 * in the order writeToParcel writes them, and equality and hashing compare all four fields.
 */
package com.elvalia.portraitlib;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PortraitInterstitialAdsConfig implements Parcelable {

    public static final Creator CREATOR = new Creator(null);

    /**
     * Not final, so the results of equals and hashCode for an instance change when this flag is
     * changed.
     */
    public boolean showInterstitial;

    public final int interstitialTimeout;

    public final long lastShowedTimeInMillis;

    public final int showLimit;

    public PortraitInterstitialAdsConfig(
            boolean showInterstitial,
            int interstitialTimeout,
            long lastShowedTimeInMillis,
            int showLimit
    ) {
        this.showInterstitial = showInterstitial;
        this.interstitialTimeout = interstitialTimeout;
        this.lastShowedTimeInMillis = lastShowedTimeInMillis;
        this.showLimit = showLimit;
    }

    public final int getInterstitialTimeout() {
        return interstitialTimeout;
    }

    public final long getLastShowedTimeInMillis() {
        return lastShowedTimeInMillis;
    }

    public final boolean getShowInterstitial() {
        return showInterstitial;
    }

    public final int getShowLimit() {
        return showLimit;
    }

    public final void setShowInterstitial(boolean showInterstitial) {
        this.showInterstitial = showInterstitial;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The field order (byte, int, long, int) must match the Parcel constructor exactly;
        // reordering either side would misread every value that follows.
        parcel.writeByte((byte) (showInterstitial ? 1 : 0));
        parcel.writeInt(interstitialTimeout);
        parcel.writeLong(lastShowedTimeInMillis);
        parcel.writeInt(showLimit);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public PortraitInterstitialAdsConfig(Parcel parcel) {
        // Reads in the same sequence that writeToParcel used; any byte other than 0 means true.
        this
        (
                parcel.readByte() != (byte) 0,
                parcel.readInt(),
                parcel.readLong(),
                parcel.readInt()
        );
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof PortraitInterstitialAdsConfig) {
                PortraitInterstitialAdsConfig config = (PortraitInterstitialAdsConfig) o;
                if (showInterstitial == config.showInterstitial
                        && interstitialTimeout == config.interstitialTimeout
                        && lastShowedTimeInMillis == config.lastShowedTimeInMillis
                        && showLimit == config.showLimit) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // For the default (true, 60, 0, -1) built by PortraitAdsConfig: (1*31+60)*31 = 2821, plus
        // Long.hashCode(0) = 0, times 31 = 87451, plus -1 gives 87450.
        return (((showInterstitial ? 1 : 0) * 31 + interstitialTimeout) * 31
                + Long.hashCode(lastShowedTimeInMillis)) * 31 + showLimit;
    }

    @Override
    public String toString() {
        return "PortraitInterstitialAdsConfig(showInterstitial=" + showInterstitial + ", interstitialTimeout="
                + interstitialTimeout + ", lastShowedTimeInMillis=" + lastShowedTimeInMillis + ", showLimit="
                + showLimit + ")";
    }

    public static final class Creator implements Parcelable.Creator<PortraitInterstitialAdsConfig> {
        public Creator() {
        }

        @Override
        public PortraitInterstitialAdsConfig createFromParcel(Parcel parcel) {
            return new PortraitInterstitialAdsConfig(parcel);
        }

        @Override
        public PortraitInterstitialAdsConfig[] newArray(int size) {
            return new PortraitInterstitialAdsConfig[size];
        }

        /**
         * The marker is ignored; the static CREATOR initialiser calls this with null.
         */
        public Creator(DefaultConstructorMarker marker) {
            this();
        }
    }
}
