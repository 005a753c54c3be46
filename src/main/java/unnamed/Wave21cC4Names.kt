package unnamed

// Wave 21c (c4): names of near-compiling `unnamed` files, joined from their users.

// FloatRefUpdater's receiver: the block that FloatDispatchHelper hands to `runWithPriority(MutatePriority, ...)`
// (ScrollableState.scroll's `suspend ScrollScope.() -> Unit`); it calls `scrollBy(Float): Float` on it.
typealias ScrollConsumer = androidx.compose.foundation.gestures.ScrollScope
