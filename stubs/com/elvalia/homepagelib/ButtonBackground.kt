// Stand-in for the home page library's ButtonBackground (com.elvalia.homepagelib): a main button's colour.
package com.elvalia.homepagelib

enum class ButtonBackground(val color: Int) {
    PING(0xFFE91E63.toInt()), BLUE(0xFF1E88E5.toInt()), ORANGE(0xFFFB8C00.toInt()),
    GREEN(0xFF43A047.toInt()), PURPLE(0xFF8E24AA.toInt())
}
