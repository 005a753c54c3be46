/*
 * Implements two suspend blocks in one class, selected by mode. Mode 0 calls
 * CollectionUtils.firstValue on the owner's updates and returns whatever that call returns. Mode 1
 * loads the owner's story by storyId through storyRepository and returns the Story, or null when
 * an AppError is thrown. invoke creates a new instance that keeps the mode and then runs
 * invokeSuspend. A resumption re-enters invokeSuspend with label 1 and the result of the suspended
 * call.
 */
package unnamed

import kotlin.jvm.functions.Function2
import fenbenor.me.core.AppError
import unnamed.CoroutineMarker as CoroutineMarkers
import unnamed.ErrorReporter as ThrowHelpers

class RetrySuspendLambda(
    val owner: CommentsViewModel,
    completion: Continuation2?,
    val mode: Int
) : SuspendLambdaBase2(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * 0 before the call that may suspend, 1 when resuming after it.
     */
    var label = 0

    override fun create(p1: Any?, completion: kotlin.coroutines.Continuation<Any?>): Continuation2 {
        // Only mode is carried into the new instance; the scope argument p1 is ignored.
        return when (mode) {
            0 -> RetrySuspendLambda(owner, completion, 0)
            else -> RetrySuspendLambda(owner, completion, 1)
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as kotlin.coroutines.Continuation<Any?>) as RetrySuspendLambda).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineMarkers.COROUTINE_SUSPENDED
        var outcome = result
        when (mode) {
            0 -> {
                when (label) {
                    0 -> {
                        ResultSupport.throwOnFailure(outcome)
                        val source = owner.updates
                        label = 1
                        // Returned directly below without a check, so a suspension marker from
                        // firstValue passes straight through to the caller.
                        outcome = CollectionUtils.firstValue(source, this)
                    }
                    1 -> ResultSupport.throwOnFailure(outcome)
                    else -> {
                        ThrowHelpers.shared.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                }
                return outcome
            }
            else -> {
                // A failed story load yields null.
                when (label) {
                    0 -> {
                        ResultSupport.throwOnFailure(outcome)
                        // Catches an AppError thrown before the first suspension.
                        try {
                            val repository = owner.storyRepository
                            val storyId = owner.storyId
                            label = 1
                            outcome = repository.loadStory(storyId, this)
                            if (outcome === suspended) {
                                return suspended
                            }
                        } catch (e: AppError) {
                            return null
                        }
                    }
                    1 -> {
                        // On resumption, throwOnFailure rethrows a failed result, so an AppError
                        // here also becomes null; other exceptions propagate.
                        try {
                            ResultSupport.throwOnFailure(outcome)
                        } catch (e: AppError) {
                            return null
                        }
                    }
                    else -> {
                        ThrowHelpers.shared.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Reached with the loaded value either when loadStory returns it without
                // suspending or on resumption.
                return outcome as Story?
            }
        }
    }
}
