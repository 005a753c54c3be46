package unnamed

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy

/*
 * Library members that MediaUtils' helpers reach under their own names: Navigation's destination
 * hierarchy and the lazy layout's item count.
 */

/** Navigation's hierarchy of a destination: the destination, then each parent graph up to the root. */
object NavHierarchy {
    @JvmStatic
    fun hierarchy(destination: NavDestination): Sequence<NavDestination> = destination.hierarchy
}

/** The destination itself, whose id the hierarchy look-up compares. */
val NavDestination.identity: NavDestination get() = this

/** The number of items the lazy layout has. */
@OptIn(ExperimentalFoundationApi::class)
fun LazyLayoutItemProvider.itemCount(): Int = itemCount
