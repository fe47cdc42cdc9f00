// Stand-in for the home page library's ButtonType (com.elvalia.homepagelib): the slots of the home page.
package com.elvalia.homepagelib

enum class ButtonType {
    BUTTON_SIDE_MAIN, BUTTON_ONE, BUTTON_TWO, BUTTON_THREE, BUTTON_FOUR,
    BOTTOM_BUTTON_ONE, BOTTOM_BUTTON_TWO, BOTTOM_BUTTON_THREE, BOTTOM_BUTTON_FOUR
}
