package unnamed

import kotlin.coroutines.Continuation

/** [ContinuationImpl] under the name other callers give it. */
abstract class Continuation3(completion: Continuation<*>?) : ContinuationImpl(completion)

/** [ContinuationImpl] under more names that callers (Java ones too) give it. */
abstract class BaseContinuation(completion: Continuation<*>?) : ContinuationImpl(completion)

abstract class ContinuationFrame(completion: Continuation<*>?) : ContinuationImpl(completion)

typealias Continuation5 = ContinuationImpl

/** A restricted suspension's continuation (as sequence builders use): its context is always empty. */
typealias RestrictedContinuationBase = ContinuationImpl

/** [ContinuationImpl] under the short names other decompiled callers give it. */
abstract class b13(completion: Continuation<*>?) : ContinuationImpl(completion)

abstract class qz2(completion: Continuation<*>?) : ContinuationImpl(completion)

typealias BaseContinuation2 = ContinuationImpl

/** [Continuation2] under a short name other decompiled callers give it. */
typealias pz2 = Continuation<Any?>
