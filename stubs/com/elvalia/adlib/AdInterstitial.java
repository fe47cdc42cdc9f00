// Stand-in for the ad library's interstitial ads (com.elvalia.adlib.AdInterstitial): no ad is shown;
// a request is logged and remembered as the last showing time.
package com.elvalia.adlib;

import android.app.Activity;
import android.util.Log;

public final class AdInterstitial {
    public static long lastShowedTimeInMillis;

    private AdInterstitial() {
    }

    public static void showAd(Activity activity) {
        lastShowedTimeInMillis = System.currentTimeMillis();
        Log.i("AdInterstitial", "interstitial requested by " + (activity == null ? null : activity.getClass().getSimpleName()));
    }

    public static void show(Activity activity, int frequency) {
        showAd(activity);
    }

    public static void showInterstitial(Activity activity) {
        showAd(activity);
    }
}
