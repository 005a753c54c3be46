@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package unnamed

/** The page event flow's producer scope (paging's SimpleProducerScope), as the page fetcher snapshot collects into it. */
typealias ChannelScope = androidx.paging.SimpleProducerScope<Any?>

/** The row content scope that Row hands its content (foundation's RowScopeInstance), under `instance`. */
object RowContentScope {
    @JvmField
    val instance: androidx.compose.foundation.layout.RowScope = androidx.compose.foundation.layout.RowScopeInstance
}
