package unnamed

import kotlin.coroutines.Continuation

/** [SuspendLambdaBase] under the name other callers give it. */
abstract class SuspendLambda(arity: Int, completion: Continuation<*>?) : SuspendLambdaBase(arity, completion)

/** Other names of [SuspendLambdaBase]. */
typealias SuspendLambdaBase2 = SuspendLambdaBase
typealias BaseSuspendLambda = SuspendLambdaBase
typealias ArityLambda = SuspendLambdaBase

/** [SuspendLambdaBase] under a short name other decompiled callers (Java ones too) give it. */
abstract class tpe(arity: Int, completion: Continuation<*>?) : SuspendLambdaBase(arity, completion)

abstract class tbd(arity: Int, completion: Continuation<*>?) : SuspendLambdaBase(arity, completion)
