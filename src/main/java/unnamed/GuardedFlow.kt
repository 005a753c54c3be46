package unnamed

import kotlinx.coroutines.flow.Flow

/** A flow that checks for cancellation before each value it hands on (what `Flow.cancellable()` gives). */
interface GuardedFlow : Flow<Any?>
