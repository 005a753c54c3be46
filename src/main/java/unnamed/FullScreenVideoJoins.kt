package unnamed

import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.coroutineScope

/*
 * The window helpers that the full-screen video (FullScreenVideoFragment) calls under its own names.
 */

/** androidx's window helper (setDecorFitsSystemWindows). */
typealias WindowInsetsHelper = androidx.core.view.WindowCompat

/** androidx's view helper (setOnApplyWindowInsetsListener). */
typealias ViewInsets = androidx.core.view.ViewCompat

/** Lets the window's content reach into the display cutout, from API 28. */
object CutoutHelper {
    @JvmStatic
    fun setLayoutInDisplayCutoutMode(attributes: WindowManager.LayoutParams, mode: Int) {
        if (Build.VERSION.SDK_INT >= 28) attributes.layoutInDisplayCutoutMode = mode
    }
}

/** Hides and shows the system bars of [window] over [view]. */
class SystemBarsController(view: View, window: Window) {
    val impl: Any = SystemBarsImpl(WindowInsetsControllerCompat(window, view))

    fun hide(types: Int) = (impl as SystemBarsImpl).controller.hide(types)
}

/** The bars' controller; hidden bars come back for a while on a swipe. */
class SystemBarsImpl(val controller: WindowInsetsControllerCompat) {
    fun applyBehavior() {
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }
}

/** The lifecycle's coroutine scope (made on first use, cancelled when the lifecycle is destroyed), as ReferenceInvoker's video step calls it. */
fun Coroutines.getOrCreateScope(lifecycle: Lifecycle): LifecycleCoroutineScope = lifecycle.coroutineScope
