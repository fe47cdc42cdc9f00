// Stand-in for the network helper library (com.elvalia.network): whether a connection is up.
package com.elvalia.network

import android.content.Context
import android.net.ConnectivityManager

@Suppress("DEPRECATION")
fun Context.isInternetConnection(): Boolean {
    val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    return manager?.activeNetworkInfo?.isConnected == true
}
