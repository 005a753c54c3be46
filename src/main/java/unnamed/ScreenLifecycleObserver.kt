package unnamed

import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle

/**
 * The observer that DispatchRunnable kind 27 adds to a ScreenHost's lifecycle for its content. What it does
 * on each event is not in the tree (lost); no ScreenHost exists, so it is never added.
 */
class ScreenLifecycleObserver(val kind: Int, val content: ScreenContent, val host: ScreenHost) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        throw NotImplementedError("lost: the screen content's lifecycle observer")
    }
}
