package com.elvalia.portraitlib.util

import android.content.res.Resources

/**
 * Screen size and density of the device, read from the system display metrics.
 */
object DeviceDimens {

    @JvmStatic
    fun getScreenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

    @JvmStatic
    fun getScreenDensity(): Float = Resources.getSystem().displayMetrics.density
}
