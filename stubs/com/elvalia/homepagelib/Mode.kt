// Stand-in for the home page library's Mode (com.elvalia.homepagelib): dark or light home page.
package com.elvalia.homepagelib

enum class Mode(val backgroundColor: Int, val textColor: Int) {
    DARK(0xFF121212.toInt(), 0xFFFFFFFF.toInt()), LIGHT(0xFFFFFFFF.toInt(), 0xFF212121.toInt())
}
