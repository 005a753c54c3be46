// A screen start's source as ActionMapper's last kind (the two-factor help screen) adds it: when the runtime starts the
// screen it shows the builder's state (kind 4, as AcceptTermsLambda's sources and LoginEnterViewModelFactory's start
// do). Written in AcceptTermsLambda's form, a suspend lambda the runtime's source list takes.
package ru.evtatia.sdk.kassa.payments.di

import ru.evtatia.sdk.march.OutBuilder
import ru.evtatia.sdk.march.RuntimeViewModelDependencies
import unnamed.CommonUtils
import unnamed.Continuation2
import unnamed.CoroutineSingletons
import unnamed.SuspendLambda

class DiSuspendLambda(
    val dependencies: RuntimeViewModelDependencies,
    val builder: OutBuilder,
    completion: Continuation2?,
    val kind: Int,
) : SuspendLambda(1, completion), Function1<Any?, Any?> {
    var label = 0

    override fun create(completion: kotlin.coroutines.Continuation<Any?>): Continuation2 =
        DiSuspendLambda(dependencies, builder, completion, kind)

    override fun invoke(p1: Any?): Any? =
        DiSuspendLambda(dependencies, builder, p1 as Continuation2?, kind).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        var o: Any? = result
        when (label) {
            0 -> {
                CommonUtils.throwIfFailed(o)
                @Suppress("UNCHECKED_CAST")
                val show = dependencies.showState as Function2<Any?, Any?, Any?>
                label = 1
                o = show.invoke(builder.state, this)
                if (o === CoroutineSingletons.COROUTINE_SUSPENDED) return o
            }
            1 -> CommonUtils.throwIfFailed(o)
            else -> {
                error("call to 'resume' before 'invoke' with coroutine")
                o = null
            }
        }
        return o
    }
}
