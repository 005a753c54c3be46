package unnamed

import androidx.lifecycle.LifecycleOwner

/**
 * Another version's screen host that DispatchRunnable kind 27 adds a content observer to (its lifecycle);
 * nothing in the tree implements it.
 */
interface ScreenHost : LifecycleOwner
