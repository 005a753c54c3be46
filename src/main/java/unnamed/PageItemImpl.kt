package unnamed

/** A pager's page as DispatchLambda's case 9 reads it (its index): Compose's PageInfo. */
typealias PageItemImpl = androidx.compose.foundation.pager.PageInfo
