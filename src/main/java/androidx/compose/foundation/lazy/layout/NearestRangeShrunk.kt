@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package androidx.compose.foundation.lazy.layout

/**
 * The lazy layouts' key index over the nearest range of [content] (a LazyLayoutIntervalContent:
 * Compose's own NearestRangeKeyIndexMap), under the short name MultiTask's id 3 calls.
 */
fun c(range: IntRange, content: Any): Any = NearestRangeKeyIndexMap(range, content as LazyLayoutIntervalContent<*>)
