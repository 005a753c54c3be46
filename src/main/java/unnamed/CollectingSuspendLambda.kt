/*
 * A two-argument suspend block that, when invoked with a LaunchScope and a continuation, builds a
 * fresh copy holding that scope and runs it. The copy observes `source` as an ObservedFlow and
 * collects it into a ScopedCollector made from a new latest-value ref, the scope and `collector`.
 * `state` is the resume point: 0 starts collecting, 1 only rethrows a failure once a suspended
 * collect resumes, and any other value is reported as an illegal state.
 */
package unnamed

import kotlin.jvm.internal.Ref

class CollectingSuspendLambda(
    @JvmField val source: () -> Any?,
    @JvmField val collector: (Any?, Any?) -> Any?,
    completion: Continuation2
) : SuspendLambdaBase(
    2,
    completion
), (Any?, Any?) -> Any? {
    @JvmField var state: Int = 0
    @JvmField var scope: Any? = null

    /**
     * Each invocation gets its own instance with the same source and collector, so the receiver's
     * state and scope are never touched.
     */
    override fun create(value: Any?, completion: Continuation2): Continuation2 {
        val lambda = CollectingSuspendLambda(
            source,
            collector,
            completion
        )
        lambda.scope = value
        return lambda
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as LaunchScope, p2 as Continuation2) as CollectingSuspendLambda).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val coroutineSuspended = SuspendMarker.COROUTINE_SUSPENDED
        when (this.state) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                val s = this.scope as LaunchScope
                val latest = Ref.ObjectRef<Any?>()
                val flow: ObservedFlow = RefFactory.observe(source)
                val scopedCollector = ScopedCollector(
                    latest,
                    s,
                    collector
                )
                // Set before collecting so that a resume after suspension lands in branch 1.
                state = 1
                if (flow.collect(scopedCollector, this) === coroutineSuspended) {
                    return coroutineSuspended
                }
            }
            1 -> ResultChecks.throwOnFailure(result)
            else -> {
                Logger2.instance.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        return Unit
    }
}
