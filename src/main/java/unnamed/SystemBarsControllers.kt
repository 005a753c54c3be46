// The system bars' appearance controllers that a payment screen picks by API level (35 and up, 30 to 34, 26 to 29,
// else the base one), with the window's keyboard controller. WindowInsetsControllerCompat already takes each API
// level's own way, so the level controllers do what the base one does.
package unnamed

import android.view.View
import android.view.Window
import androidx.core.view.WindowInsetsControllerCompat

/** The keyboard (IME) controller of a window's view. */
class ViewKeyboardController(@JvmField val view: View)

/** Light bars have dark icons: for a light screen. */
open class SystemBarsControllerBase(window: Window, @JvmField val keyboardController: ViewKeyboardController) {
    private val controller = WindowInsetsControllerCompat(window, window.decorView)

    fun setLightStatusBars(light: Boolean) {
        controller.isAppearanceLightStatusBars = light
    }

    fun setLightNavigationBars(light: Boolean) {
        controller.isAppearanceLightNavigationBars = light
    }
}

class SystemBarsControllerApi26(window: Window, keyboardController: ViewKeyboardController) :
    SystemBarsControllerBase(window, keyboardController)

class SystemBarsControllerApi30(window: Window, keyboardController: ViewKeyboardController) :
    SystemBarsControllerBase(window, keyboardController)

class SystemBarsControllerApi35(window: Window, keyboardController: ViewKeyboardController) :
    SystemBarsControllerBase(window, keyboardController)
