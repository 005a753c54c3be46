package ru.evtatia.sdk.auth.utils

import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.runtime.DisposableEffectResult

/**
 * The sign-in screens' disposable-effect handle: kind 0 takes its global-layout
 * listener (the same instance that was added) off the view's tree observer when the effect leaves.
 */
class GlobalLayoutListenerEffect(@JvmField val kind: Int, @JvmField val view: View, @JvmField val listener: Any?) : DisposableEffectResult {
    override fun dispose() {
        if (kind == 0) {
            view.viewTreeObserver.removeOnGlobalLayoutListener(listener as ViewTreeObserver.OnGlobalLayoutListener)
        }
    }
}
