package unnamed

import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy

/*
 * Library members that MediaUtils' helpers reach under their own names: Navigation's destination
 * hierarchy.
 */

/** Navigation's hierarchy of a destination: the destination, then each parent graph up to the root. */
object NavHierarchy {
    @JvmStatic
    fun hierarchy(destination: NavDestination): Sequence<NavDestination> = destination.hierarchy
}

/** The destination itself, whose id the hierarchy look-up compares. */
val NavDestination.identity: NavDestination get() = this
