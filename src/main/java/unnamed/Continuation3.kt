package unnamed

import kotlin.coroutines.Continuation

/** [ContinuationImpl] under the name other callers give it. */
abstract class Continuation3(completion: Continuation<*>?) : ContinuationImpl(completion)
