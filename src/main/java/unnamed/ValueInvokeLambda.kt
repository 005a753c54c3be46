/*
 * A suspend block that reads the request id from the FetchState held in stateRef and awaits
 * host.fetcher with it, returning whatever the fetcher yields. invoke runs a fresh copy built by
 * create, and label 1 means the fetcher call suspended, so the resumed result is returned as is.
 */
package unnamed

import kotlin.jvm.internal.Ref

class ValueInvokeLambda(
    @JvmField val host: FetchHost,
    @JvmField val stateRef: Ref.ObjectRef<*>,
    completion: CoroutineContinuation?
) : SuspendLambdaBase(1, completion), Function1<Any?, Any?> {
    @JvmField
    var label: Int = 0

    override fun create(completion: CoroutineContinuation): CoroutineContinuation {
        return ValueInvokeLambda(host, stateRef, completion)
    }

    override fun invoke(p1: Any?): Any? {
        return (create(p1 as CoroutineContinuation) as ValueInvokeLambda).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        if (label != 0) {
            if (label == 1) {
                ResultUtils.throwOnFailure(result)
                return result
            }
            Failures.INSTANCE.illegalState("call to 'resume' before 'invoke' with coroutine")
            return null
        }
        ResultUtils.throwOnFailure(result)
        val fetcher = host.fetcher
        // The shared ref is read when the block runs rather than when it is created, so a state
        // stored in it before then is the one used.
        val requestId = (stateRef.element as FetchState).requestId
        if (requestId != null) {
            label = 1
            val loaded = fetcher.invoke(requestId, this)
            if (loaded === suspended) {
                return suspended
            }
            return loaded
        }
        // A null request id reports an illegal argument with the message "Required value was
        // null." and returns null, without calling the fetcher.
        Failures.INSTANCE.illegalArgument("Required value was null.")
        return null
    }
}
