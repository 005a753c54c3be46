/*
 * Waits for a Compose view to reach a window, then ties its disposal to the lifecycle owner found
 * in its view tree. On attach it installs DisposeOnLifecycleDestroyed, stores the returned
 * callback in the shared ref, and unregisters itself so this runs once.
 */
package unnamed

import android.view.View
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.findViewTreeLifecycleOwner
import kotlin.jvm.internal.Ref

class LifecycleOwnerAttacher(
    val composeView: AbstractComposeView,
    val lifecycleOwnerRef: Ref.ObjectRef<(() -> Unit)?>
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        val lco = composeView.findViewTreeLifecycleOwner()
        if (lco != null) {
            lifecycleOwnerRef.element =
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(lco.lifecycle).installFor(composeView)
            composeView.removeOnAttachStateChangeListener(this)
        } else {
            // error throws IllegalStateException when the tree has no owner, so the listener stays
            // registered.
            error("View tree for $composeView has no ViewTreeLifecycleOwner")
            ylg.c()
        }
    }

    override fun onViewDetachedFromWindow(v: View) = Unit
}
