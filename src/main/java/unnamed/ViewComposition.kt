@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

// Runtime names that hand on to a listed (left-out) file; listed with it until that file builds.
package unnamed

import androidx.compose.runtime.Composition
import androidx.compose.ui.platform.AndroidComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * A ComposeView's composition while the view's lifecycle lives, as ui's WrappedComposition keeps it (its state is
 * private there). SwitchLambda's case 16 is its content callback: once the view knows its owners it keeps the last
 * content, adds this to the lifecycle and sets the content on [original]; a destroyed lifecycle disposes it, a
 * created one sets the last content again.
 */
class ViewComposition internal constructor(private val owner: AndroidComposeView, val original: Composition) : LifecycleEventObserver {
    var disposed = false
    var addedToLifecycle: Lifecycle? = null
    var lastContent: ComposableContent? = null

    fun setContent(content: ComposableContent) {
        owner.setOnViewTreeOwnersAvailable { SwitchLambda(16, this, content).invoke(it) }
    }

    fun dispose() {
        if (!disposed) {
            disposed = true
            addedToLifecycle?.removeObserver(this)
        }
        original.dispose()
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            dispose()
        } else if (event == Lifecycle.Event.ON_CREATE && !disposed) {
            lastContent?.let { setContent(it) }
        }
    }
}
