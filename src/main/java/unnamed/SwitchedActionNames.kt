package unnamed

import android.util.Log
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavigatorState
import kotlinx.coroutines.flow.StateFlow

/*
 * Navigation's public names as SwitchedAction reads them: case 25 is FragmentNavigator's clearing
 * of a fragment's entries (every transition in progress is marked complete), case 18 the pop.
 */

/** An entry of the back stack. */
typealias StackEntry = NavBackStackEntry

/** The navigator's state (its entries and transitions in progress). */
typealias TransitionState = NavigatorState

/** The transitions in progress. */
val NavigatorState.transitions: StateFlow<Set<NavBackStackEntry>> get() = transitionsInProgress

/** The flow's entries as the case reads them (the flow itself). */
val StateFlow<Set<NavBackStackEntry>>.entryFlow: StateFlow<Set<NavBackStackEntry>> get() = this

/** The entry's transition has ended. */
fun NavigatorState.markComplete(entry: NavBackStackEntry) = markTransitionComplete(entry)

/** The fragment manager's logging switch. */
object FragmentLog {
    @JvmStatic
    fun isVerbose(): Boolean = FragmentManager.isLoggingEnabled(Log.VERBOSE)
}

/** Case 11's list (whether its end or footer is on screen): Compose's LazyListState. */
typealias ListScroller = androidx.compose.foundation.lazy.LazyListState

/** Case 8 is WorkManager's cancel by id: the manager, its database and rescheduling. */
typealias CancelWorkTask = androidx.work.impl.WorkManagerImpl

val androidx.work.impl.WorkManagerImpl.database: androidx.work.impl.WorkDatabase get() = workDatabase

typealias SchedulerHelper = androidx.work.impl.Schedulers

/**
 * Case 4 is a background node's outline read (Compose's background draws its shape's outline,
 * observing the reads the shape makes): the node as the case uses it.
 */
interface OutlineNode {
    var outline: androidx.compose.ui.graphics.Outline?
    val shape: androidx.compose.ui.graphics.Shape
}

/** The scope the node draws in. */
typealias DrawingScope = androidx.compose.ui.graphics.drawscope.ContentDrawScope

/** The size of the area drawn in. */
fun androidx.compose.ui.graphics.drawscope.DrawContext.size(): androidx.compose.ui.geometry.Size = size

/** Case 12's pages (the items up to the current page): Compose's PagerState. */
typealias PageState = androidx.compose.foundation.pager.PagerState

fun androidx.compose.foundation.pager.PagerState.currentIndex(): Int = currentPage

/** Case 0's ad kinds: 0 rewarded, 1 interstitial, as AdType orders them. */
typealias AdKind = AdType

/** Case 0's log. */
typealias AdLog = AppLogger

/** Case 0's unmatched branch. */
typealias Branches = WhenBranches

/** Case 28 is Kodein's lazy look-up of the closest container (as MultiTask's case 2): the context comes from the source's factory. */
typealias ResourceResolver = ContextLookups

fun ContextLookups.resolve(context: android.content.Context, thisRef: Any?): org.kodein.di.DI = lookup(context, thisRef)

val ContextSource.provider: () -> android.content.Context get() = contextFactory
