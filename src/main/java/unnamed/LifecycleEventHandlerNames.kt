package unnamed

import androidx.lifecycle.Lifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import kotlinx.coroutines.flow.StateFlow

/*
 * Navigation's names as LifecycleEventHandler reads them: kind 0 is FragmentNavigator's observer of a
 * fragment's destruction, kind 1 the nav controller's observer of its host's lifecycle.
 */

/** The nav controller whose host lifecycle kind 1 follows. */
typealias NavigationController = NavController

/** The host's lifecycle state as the controller keeps it (internal to navigation: NavHostStateAccess). */
var NavController.hostLifecycleState: Lifecycle.State
    get() = NavHostStateAccess.hostState(this)
    set(value) = NavHostStateAccess.setHostState(this, value)

/** The controller's back stack (its public copy of the back queue). */
val NavController.backQueue: List<NavBackStackEntry> get() = currentBackStack.value

/** An entry is its own lifecycle holder in navigation 2.8. */
val NavBackStackEntry.lifecycleImpl: NavBackStackEntry get() = this

/** The entry the lifecycle holder belongs to. */
val NavBackStackEntry.entry: NavBackStackEntry get() = this

/**
 * The entry's host state: set through the entry's public handleLifecycleEvent, which stores the
 * event's target state as the host state and updates the entry; read as the entry's current state.
 */
var NavBackStackEntry.hostLifecycleState: Lifecycle.State
    get() = lifecycle.currentState
    set(value) {
        val event = Lifecycle.Event.upTo(value) ?: Lifecycle.Event.downFrom(value)
            ?: if (value == Lifecycle.State.DESTROYED) Lifecycle.Event.ON_DESTROY else return
        handleLifecycleEvent(event)
    }

/** The state an event leads to. */
fun Lifecycle.Event.targetState(): Lifecycle.State = targetState

/** The transitions in progress as kind 0 reads them (the flow itself). */
val StateFlow<Set<NavBackStackEntry>>.current: StateFlow<Set<NavBackStackEntry>> get() = this
