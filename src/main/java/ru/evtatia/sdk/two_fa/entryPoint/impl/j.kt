// The two-factor entry point's second start source (StateMapper kind 22 adds it in Init): it ends with LoadingContext,
// which the runtime hands to the business logic, whose reducer then loads the process' context. Written in
// AcceptTermsLambda's form, a suspend lambda the runtime's source list takes. The factory it captures is kept as given.
package ru.evtatia.sdk.two_fa.entryPoint.impl

import ru.evtatia.sdk.two_fa.entryPoint.EntryPoint
import unnamed.CommonUtils
import unnamed.Continuation2
import unnamed.SuspendLambda

class j(
    @JvmField val factory: Any?,
    completion: Continuation2?,
) : SuspendLambda(1, completion), Function1<Any?, Any?> {
    var label = 0

    override fun create(completion: kotlin.coroutines.Continuation<Any?>): Continuation2 = j(factory, completion)

    override fun invoke(p1: Any?): Any? = j(factory, p1 as Continuation2?).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        if (label != 0) {
            error("call to 'resume' before 'invoke' with coroutine")
            return null
        }
        CommonUtils.throwIfFailed(result)
        return EntryPoint.Action.LoadingContext
    }
}
