/*
 * Collects a FlowAdapter into a FragmentStateCollector, built from the fragment sink and case
 * index, as a resumable suspend lambda. invoke builds a fresh copy with the given continuation and
 * runs it, and label records whether collection has begun.
 */
package app.spay

import kotlin.Unit
import kotlin.jvm.functions.Function2
import unnamed.Continuation2
import unnamed.FlowAdapter
import unnamed.ResultUtils
import unnamed.SuspendLambdaBase
import unnamed.SuspendSignal
import unnamed.collect

class FlowCollectionCoroutine(
    val flow: FlowAdapter,
    completion: Continuation2?,
    val sink: AgreementFragment,
    val caseIndex: Int
) : SuspendLambdaBase(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * 0 before collect is called and 1 after; any other value makes invokeSuspend log an error and
     * return null.
     */
    var label = 0

    override fun create(result: Any?, completion: Continuation2): Continuation2 {
        return FlowCollectionCoroutine(flow, completion, sink, caseIndex)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val completion = p2 as Continuation2
        return FlowCollectionCoroutine(flow, completion, sink, caseIndex).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val k = SuspendSignal.COROUTINE_SUSPENDED
        if (label != 0) {
            if (label != 1) {
                LogHolder.Log2.error("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ResultUtils.throwIfFailed(result)
        } else {
            ResultUtils.throwIfFailed(result)
            val collector = FragmentStateCollector(sink, caseIndex)
            // label is set before collect, so a resume after suspension enters the label 1 branch,
            // which only rethrows a failed result and returns Unit.
            this.label = 1
            if (flow.collect(collector, this) == k) {
                return k
            }
        }
        return Unit
    }
}
