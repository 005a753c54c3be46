package unnamed

// Names of `unnamed` files, joined from their users.

// FloatRefUpdater's receiver: the block that FloatDispatchHelper hands to `runWithPriority(MutatePriority, ...)`
// (ScrollableState.scroll's `suspend ScrollScope.() -> Unit`); it calls `scrollBy(Float): Float` on it.
typealias ScrollConsumer = androidx.compose.foundation.gestures.ScrollScope
