// Stand-in for the library internals that LifecycleEventHandler's kinds 0 and 4 cast to (FragmentNavigator, whose navigator state is protected; a resource released on destroy): only the members called; nothing implements them, so those kinds never run.
package unnamed

import android.util.Log
import androidx.fragment.app.FragmentManager

/** Kind 0: the fragment navigator, as a navigator whose state its observer reads. */
interface FragmentDestinationNavigator : DestinationNavigator {
    companion object {
        /** The fragment manager's verbose logging switch. */
        @JvmStatic
        fun isVerboseLogging(): Boolean = FragmentManager.isLoggingEnabled(Log.VERBOSE)
    }
}

/** Kind 4: a resource released when its owner is destroyed. */
interface DestroyableResource {
    fun destroy()
}
