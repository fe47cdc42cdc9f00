// Stand-in for the home page library's HomePageConfig (lib.studio.homepage): main buttons, bottom bar and mode.
package lib.studio.homepage

import com.elvalia.homepagelib.Mode
import lib.studio.homepage.config.BottomButtonConfig

class HomePageConfig(val buttonConfig: ButtonConfig, val bottomButtonConfig: BottomButtonConfig, val mode: Mode)
