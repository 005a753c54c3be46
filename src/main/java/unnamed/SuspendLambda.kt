package unnamed

import kotlin.coroutines.Continuation

/** [SuspendLambdaBase] under the name other callers give it. */
abstract class SuspendLambda(arity: Int, completion: Continuation<*>?) : SuspendLambdaBase(arity, completion as Continuation2?)

/** Other names of [SuspendLambdaBase]. */
typealias SuspendLambdaBase2 = SuspendLambdaBase
typealias BaseSuspendLambda = SuspendLambdaBase
typealias ArityLambda = SuspendLambdaBase
