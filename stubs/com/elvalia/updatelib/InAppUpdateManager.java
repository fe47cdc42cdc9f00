// Stand-in for the update library's InAppUpdateManager (com.elvalia.updatelib): there is no Play Store
// here, so a check finds no update; the listener is kept for status reports.
package com.elvalia.updatelib;

import android.app.Activity;
import android.util.Log;

import lib.studio.update.InstallStatus;

public class InAppUpdateManager {

    public interface UpdateListener {
        void onUpdateError(int requestCode, Throwable throwable);

        void onUpdateStatus(InstallStatus status);
    }

    private final Activity activity;
    private final int requestCode;
    private final String tag;
    private final int versionCode;
    private UpdateListener listener;

    public InAppUpdateManager(Activity activity, int requestCode, String tag, int versionCode) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.tag = tag;
        this.versionCode = versionCode;
    }

    public void setUpdateListener(UpdateListener listener) {
        this.listener = listener;
    }

    public void checkForUpdate() {
        Log.i("InAppUpdateManager", tag + " " + versionCode + ": no update available");
    }

    public void completeUpdate() {
        Log.i("InAppUpdateManager", "completeUpdate: nothing downloaded to install");
    }
}
