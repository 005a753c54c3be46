package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/** The continuation of a suspend function's state machine, under the name its callers use. */
abstract class ContinuationImpl(completion: Continuation<*>?, context: CoroutineContext?) :
    ContinuationBase(completion, context) {
    constructor(completion: Continuation<*>?) : this(completion, completion?.context)
}
