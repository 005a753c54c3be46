/*
 * A three-argument suspend lambda whose fields state and input hold either captured values or
 * invoke's first two arguments. label tracks the single suspension point of each block. Every
 * invoke builds a new instance with p3 as the continuation and starts it. Cases 0 and 1 run a
 * captured block on a holder's value. Case 2 cancels a link's job and returns the next link. Case
 * 3 emits the first status that is not NONE. Case 4 performs a keyed fetch. Case 5 wraps an order
 * outcome and emits it.
 */
package unnamed

import sdk.spay.OrderOutcomeStatus
import spay.sdk.domain.model.OrderScreenOutcome

// One class serves several suspend blocks; caseIndex selects which one runs.
public class OutcomeCollector : SuspendLambdaBase, TriFunction {
    /**
     * label 0 means not started and 1 means resumed. Any other value logs an illegal state and
     * returns null, in every case.
     */
    var label: Int = 0
    val caseIndex: Int
    /**
     * The meaning of state and input depends on the case. They hold holder and block, current and
     * next link, emitter and statuses, key and params, or emitter and outcome.
     */
    var state: Any? = null
    var input: Any? = null

    /**
     * Used for cases 0 and 1. invoke copies the captured holder and block into each new instance
     * and ignores p1 and p2.
     */
    constructor(owner: HolderBase, block: SuspendBlock, completion: Continuation2?, caseIndex: Int) : super(3, completion) {
        this.caseIndex = caseIndex
        this.state = owner
        this.input = block
    }

    /**
     * Used for cases 2 to 5. The fields are filled from invoke's arguments after construction.
     */
    constructor(arity: Int, caseIndex: Int, completion: Continuation2?) : super(arity, completion) {
        this.caseIndex = caseIndex
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (caseIndex) {
            0 -> OutcomeCollector(state as ValueHolder, input as SuspendBlock, p3 as Continuation2?, 0).invokeSuspend(
                Unit
            )
            1 -> OutcomeCollector(state as ValueHolder, input as SuspendBlock, p3 as Continuation2?, 1).invokeSuspend(
                Unit
            )
            2 -> {
                val collector = OutcomeCollector(3, 2, p3 as Continuation2?)
                collector.state = p1 as ChainLink?
                collector.input = p2 as ChainLink?
                collector.invokeSuspend(Unit)
            }
            3 -> {
                val collector = OutcomeCollector(3, 3, p3 as Continuation2?)
                collector.state = p1 as ValueEmitter?
                collector.input = p2 as Array<*>?
                collector.invokeSuspend(Unit)
            }
            4 -> {
                val collector = OutcomeCollector(3, 4, p3 as Continuation2?)
                collector.state = p1 as String?
                collector.input = p2 as Map<*, *>?
                collector.invokeSuspend(Unit)
            }
            else -> {
                // Any caseIndex outside 0 to 4 runs the case 5 block, both here and in
                // invokeSuspend.
                val collector = OutcomeCollector(3, 5, p3 as Continuation2?)
                collector.state = p1 as ValueEmitter?
                collector.input = p2
                collector.invokeSuspend(Unit)
            }
        }
    }

    override fun invokeSuspend(`$result`: Any?): Any? {
        val suspended = CoroutineMarker.COROUTINE_SUSPENDED
        when (caseIndex) {
            0 -> {
                when (label) {
                    0 -> {
                        ResultSupport.throwOnFailure(`$result`)
                        val value = (state as ValueHolder).value
                        val function = input as SuspendBlock
                        label = 1
                        // If the block returns without suspending, execution falls through to
                        // return Unit, so the block's own result is discarded.
                        if (function.invoke(value, this) === suspended) {
                            return suspended
                        }
                    }
                    // On resume, a failure is rethrown, and otherwise the block ends with Unit.
                    1 -> ResultSupport.throwOnFailure(`$result`)
                    else -> {
                        LogService.instance.reportIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            1 -> {
                when (label) {
                    0 -> {
                        ResultSupport.throwOnFailure(`$result`)
                        val value = (state as ValueHolder).value
                        val function = input as SuspendBlock
                        label = 1
                        if (function.invoke(value, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> ResultSupport.throwOnFailure(`$result`)
                    else -> {
                        LogService.instance.reportIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            2 -> {
                when (label) {
                    0 -> {
                        ResultSupport.throwOnFailure(`$result`)
                        val link = state as ChainLink
                        val nextLink = input as ChainLink?
                        state = nextLink
                        label = 1
                        (link.holder.job as Cancellable).cancel(null)
                        return nextLink
                    }
                    1 -> {
                        val link = state as ChainLink?
                        ResultSupport.throwOnFailure(`$result`)
                        return link
                    }
                    else -> {
                        LogService.instance.reportIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
            3 -> {
                when (label) {
                    0 -> {
                        ResultSupport.throwOnFailure(`$result`)
                        val flowCollector = state as ValueEmitter
                        val array = input as Array<StatusValue>
                        // For example, [NONE, A, B] emits A, while [NONE, NONE] or an empty array
                        // emits NONE.
                        var res: Any? = array.firstOrNull { it != ValueDefaults.NONE }
                        res = res ?: ValueDefaults.NONE
                        label = 1
                        if (flowCollector.emit(res, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> ResultSupport.throwOnFailure(`$result`)
                    else -> {
                        LogService.instance.reportIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            4 -> {
                val key = state as String?
                val params = input as Map<*, *>?
                when (label) {
                    0 -> {
                        ResultSupport.throwOnFailure(`$result`)
                        // key and params are already held in locals, so the fields are cleared
                        // before the fetch.
                        state = null
                        input = null
                        label = 1
                        // The fetch's return is passed straight back, either as the suspension
                        // marker or as the fetched value.
                        return KeyedRequest.Companion.fetch(key, params, this)
                    }
                    1 -> {
                        ResultSupport.throwOnFailure(`$result`)
                        return `$result`
                    }
                    else -> {
                        LogService.instance.reportIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
            else -> {
                when (label) {
                    0 -> {
                        ResultSupport.throwOnFailure(`$result`)
                        val flowCollector = state as ValueEmitter
                        val outcome = input as OrderOutcomeStatus?
                        val event = OrderScreenOutcome(outcome, null, null)
                        label = 1
                        // A FailingCollector makes the block throw its stored error instead of
                        // emitting, with label already set to 1.
                        if (flowCollector is FailingCollector) {
                            throw flowCollector.error
                        }
                        if (flowCollector.emit(event, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> ResultSupport.throwOnFailure(`$result`)
                    else -> {
                        LogService.instance.reportIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
        }
    }
}
