// Stand-in for the home page library's MainButtonConfig (lib.studio.homepage.config.buttons): side-main button + four main buttons.
package lib.studio.homepage.config.buttons

import com.elvalia.homepagelib.ButtonBackground
import com.elvalia.homepagelib.ButtonType
import lib.studio.homepage.ButtonConfig

class MainButtonConfig(
    sideIcon: Int, sideText: Int, sideBackground: ButtonBackground,
    oneIcon: Int, oneText: Int, oneBackground: ButtonBackground,
    twoIcon: Int, twoText: Int, twoBackground: ButtonBackground,
    threeIcon: Int, threeText: Int, threeBackground: ButtonBackground,
    fourIcon: Int, fourText: Int, fourBackground: ButtonBackground,
    val highlightSideMain: Boolean
) : ButtonConfig() {
    override val buttons = listOf(
        Button(ButtonType.BUTTON_SIDE_MAIN, sideIcon, sideText, sideBackground),
        Button(ButtonType.BUTTON_ONE, oneIcon, oneText, oneBackground),
        Button(ButtonType.BUTTON_TWO, twoIcon, twoText, twoBackground),
        Button(ButtonType.BUTTON_THREE, threeIcon, threeText, threeBackground),
        Button(ButtonType.BUTTON_FOUR, fourIcon, fourText, fourBackground)
    )
}
