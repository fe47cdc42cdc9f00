// Stand-in for the home page library's BottomButtonConfig (lib.studio.homepage.config): the four bottom buttons (icon + label).
package lib.studio.homepage.config

import com.elvalia.homepagelib.ButtonType
import lib.studio.homepage.ButtonConfig

class BottomButtonConfig(
    iconOne: Int, textOne: Int, iconTwo: Int, textTwo: Int,
    iconThree: Int, textThree: Int, iconFour: Int, textFour: Int,
    val showLabels: Boolean
) {
    val buttons = listOf(
        ButtonConfig.Button(ButtonType.BOTTOM_BUTTON_ONE, iconOne, textOne, null),
        ButtonConfig.Button(ButtonType.BOTTOM_BUTTON_TWO, iconTwo, textTwo, null),
        ButtonConfig.Button(ButtonType.BOTTOM_BUTTON_THREE, iconThree, textThree, null),
        ButtonConfig.Button(ButtonType.BOTTOM_BUTTON_FOUR, iconFour, textFour, null)
    )
}
