/*
 * Counts proposals by collecting owner.proposalSource.flow into a Cirlist. The Cirlist is given
 * three IntRef counters (new, disputing and approved) together with the owner. The counters are
 * created each time the block starts, so every run begins from zero. invoke builds a fresh
 * instance through create before starting it.
 */
package unnamed

import kotlin.jvm.internal.Ref

public class CounterCollector(
    val owner: ProposalStatsModel,
    completion: Continuation2?
) : SuspendLambdaBase(2, completion), Function2<Any?, Any?, Any?> {
    var state: Int = 0

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as WorkScope?, p2 as Continuation2?) as CounterCollector).invokeSuspend(
            Unit
        )
    }

    override fun create(p1: Any?, p2: kotlin.coroutines.Continuation<Any?>): Continuation2? {
        return CounterCollector(owner, p2)
    }

    override fun invokeSuspend(`$result`: Any?): Any? {
        val suspended = CoroutineMarker.COROUTINE_SUSPENDED
        when (this.state) {
            0 -> {
                ResultSupport.throwOnFailure(`$result`)
                // Each IntRef starts at 0 and is shared by reference with the Cirlist, which is
                // the only holder after this frame returns.
                val newProposals = Ref.IntRef()
                val disputingProposal = Ref.IntRef()
                val approvedProposals = Ref.IntRef()
                val source = owner.proposalSource.flow
                val cirlist = Cirlist(newProposals, disputingProposal, approvedProposals, owner)
                this.state = 1
                source.collect(cirlist, this)
                // Collecting never completes normally
                return suspended
            }
            // This state is reached only if the collection resumes the frame: it rethrows a
            // failure or ends with Unit.
            1 -> {
                ResultSupport.throwOnFailure(`$result`)
                return Unit
            }
            else -> {
                LogService.instance.reportIllegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
    }

}
