// Stand-in for the ad library's exit ad (com.elvalia.adlib.ExitAdProvider): loading is only logged.
package com.elvalia.adlib;

import android.content.Context;
import android.util.Log;

public final class ExitAdProvider {
    private ExitAdProvider() {
    }

    public static void load(Context context) {
        Log.i("ExitAdProvider", "exit ad load requested");
    }
}
