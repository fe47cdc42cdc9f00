// Stand-in for the ad library's app-open ad (com.elvalia.adlib.AdAppOpen): no ads are shown here;
// it only keeps the skip-next-ad flag.
package com.elvalia.adlib;

public final class AdAppOpen {
    public static boolean skipNextAd;

    private AdAppOpen() {
    }

    public static void setSkipNextAd(boolean skip) {
        skipNextAd = skip;
    }

    public static boolean isAdShowing() {
        return false;
    }
}
