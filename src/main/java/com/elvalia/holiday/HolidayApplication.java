package com.elvalia.holiday;

import android.app.Application;

import com.google.firebase.FirebaseApp;

/**
 * Starts Firebase with the project values from resources. On a device FirebaseInitProvider does
 * the same first; a host that runs no content providers (Robolectric) relies on this call.
 */
public class HolidayApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseApp.initializeApp(this);
    }
}
