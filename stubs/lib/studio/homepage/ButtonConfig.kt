// Stand-in for the home page library's ButtonConfig (lib.studio.homepage): the main buttons of the home page.
package lib.studio.homepage

import com.elvalia.homepagelib.ButtonBackground
import com.elvalia.homepagelib.ButtonType

abstract class ButtonConfig {
    class Button(val type: ButtonType, val icon: Int, val text: Int, val background: ButtonBackground?)

    /** The side-main button first, then the others in order. */
    abstract val buttons: List<Button>
}
