// Stand-in for the ad library's banner (com.elvalia.adlib.AdBanner): keeps the banner slot of the
// layout; no ad is loaded. removeBanner hides the slot.
package com.elvalia.adlib;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class AdBanner {
    private final View container;

    public AdBanner(AppCompatActivity activity, int containerId) {
        container = activity.findViewById(containerId);
    }

    public void removeBanner() {
        if (container != null) container.setVisibility(View.GONE);
    }
}
