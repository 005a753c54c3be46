/*
 * Routes lifecycle events to one of several behaviours chosen by opcode, with key holding the
 * object that behaviour acts on. Opcode 0 finishes a fragment's pending navigation transition when
 * it is destroyed, 1 pushes the host state into the back stack, 3 tracks started and stopped, and
 * other values destroy a resource when it is destroyed. The type of key must match the opcode, or
 * the cast throws ClassCastException.
 */
package unnamed

import android.util.Log

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner

import com.yandex.div.core.view2.ReleaseManager

class LifecycleEventHandler(
    val key: Any?,
    val opcode: Int,
) : LifecycleEventListener {

    override fun onStateChanged(source: LifecycleOwner, event: LifecycleEvent) {
        when (opcode) {

            0 -> {
                val navigator: DestinationNavigator = key as FragmentDestinationNavigator
                if (event == LifecycleEvent.ON_DESTROY) {
                    val fragment = source as Fragment
                    // the last in-progress entry belonging to this fragment
                    var match: Any? = null
                    // Later matches overwrite earlier ones. With ids x, y, x and tag x, the third
                    // entry is marked. If nothing matches, entry stays null and nothing is marked.
                    for (candidate in navigator.navigatorState().transitions.current.getValue() as Iterable<*>) {
                        if ((candidate as BackStackEntry).id == fragment.tag) {
                            match = candidate
                        }
                    }
                    val entry = match as BackStackEntry?
                    if (entry != null) {
                        if (FragmentDestinationNavigator.isVerboseLogging()) {
                            Log.v(
                                "FragmentNavigator",
                                "Marking transition complete for entry $entry due to fragment $source lifecycle reaching DESTROYED"
                            )
                        }
                        navigator.navigatorState().markTransitionComplete(entry)
                    }
                }
            }

            1 -> {
                val controller = key as NavigationController
                // The state is stored even when no graph is set, but entries are only updated once
                // a graph exists.
                controller.hostLifecycleState = event.targetState()
                if (controller.graph != null) {
                    // Loops over a copy, so any change that updateState makes to backQueue does
                    // not affect this iteration.
                    for (item in controller.backQueue.toMutableList()) {
                        val lifecycleImpl = (item as BackStackEntry).lifecycleImpl
                        (lifecycleImpl.entry as BackStackEntry).hostLifecycleState = event.targetState()
                        // Both the entry and its lifecycle implementation take the new host state
                        // before updateState runs.
                        lifecycleImpl.hostLifecycleState = event.targetState()
                        lifecycleImpl.updateState()
                    }
                }
            }

            2 -> {
                ReleaseManager.a(key as ReleaseManager, source, event)
            }

            3 -> {
                val tracker = key as SavedStateRestarter
                if (event == LifecycleEvent.ON_START) {
                    // Events other than ON_START and ON_STOP leave isStarted unchanged.
                    tracker.isStarted = true
                } else if (event == LifecycleEvent.ON_STOP) {
                    tracker.isStarted = false
                }
            }

            else -> {
                // Any opcode other than 0 to 3, negatives included, ends up here.
                val resource = key as DestroyableResource
                if (event == LifecycleEvent.ON_DESTROY) {
                    resource.destroy()
                }
            }
        }
    }
}
