@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
package unnamed

import androidx.compose.foundation.lazy.grid.GridItemProviderAccess
import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent
import androidx.compose.foundation.lazy.grid.LazyGridItemProvider
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.layout.LazyLayoutKeyIndexMap
import androidx.compose.runtime.State

/*
 * SwitchedAction's last case is the lazy grid's item provider: the grid's content, its state, the
 * key index over the nearest range, and the provider built on them (Compose's own, reached through
 * GridItemProviderAccess).
 */

/** The grid's content, held in a state. */
typealias ContentStateHolder = State<Any?>

/** The grid's scroll state. */
typealias ListStateHolder = LazyGridState

/** The grid's position, whose nearest range the key index covers. */
val LazyGridState.position: GridNearestRange get() = GridNearestRange(this)

/** The nearest range of the grid's items (around the first visible one), read as a state. */
class GridNearestRange(private val state: LazyGridState) {
    val nearestRange: State<IntRange> = object : State<IntRange> {
        override val value: IntRange get() = state.nearestRange
    }
}

/** Compose's item provider of the grid. */
internal fun ItemProvider(state: LazyGridState, content: LazyGridIntervalContent, keyIndexMap: LazyLayoutKeyIndexMap): LazyGridItemProvider =
    GridItemProviderAccess.create(state, content, keyIndexMap)
