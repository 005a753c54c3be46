/*
 * Runs as a two-argument suspend block that reads an integer from the owner's counter source into
 * a shared Ref.IntRef. It then emits the captured item through the scope passed to create. When
 * notify is set, it posts the item, its hash (0 for null) and the stored count to the owner's
 * events. invoke builds a fresh instance through create, so each call has its own label and saved
 * fields. invokeSuspend is re-entered on every resumption and resumes at the step that label
 * records.
 */
package unnamed

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Ref

class DelayedEmitLambda(
    val counter: Ref.IntRef,
    val owner: DelayedEmitOwner,
    val item: Any?,
    val notify: Boolean,
    completion: Continuation2?
) : SuspendLambdaBase2(2, completion), Function2<Any?, Any?, Any?> {

    var label = 0
    var savedRef: Ref.IntRef? = null
    /**
     * Holds the scope given to create until the read finishes; it is cleared before the emit.
     */
    var savedScope: Any? = null

    override fun create(scope: Any?, completion: kotlin.coroutines.Continuation<Any?>): Continuation2 {
        val result = DelayedEmitLambda(counter, owner, item, notify, completion)
        result.savedScope = scope
        return result
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation2?) as DelayedEmitLambda).invokeSuspend(Unit)
    }

    // Step 0 reads the counter, step 1 resumes after that read, step 2 resumes after the emit.
    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineMarkers.COROUTINE_SUSPENDED
        var outcome = result
        if (label == 2) {
            ResultSupport.throwOnFailure(outcome)
        } else {
            val target: Ref.IntRef
            val scope: SuspendInvoker2
            if (label == 0) {
                ResultSupport.throwOnFailure(outcome)
                scope = savedScope as SuspendInvoker2
                val source = owner.counterSource()
                savedScope = scope
                // Saved so that the label 1 path can still write the read value into the same
                // IntRef after resuming.
                savedRef = counter
                label = 1
                val loaded = source.read(this)
                if (loaded === suspended) {
                    return suspended
                }
                outcome = loaded
                target = counter
            } else if (label == 1) {
                target = savedRef!!
                scope = savedScope as SuspendInvoker2
                ResultSupport.throwOnFailure(outcome)
            } else {
                // Reached only when label is not 0, 1 or 2, meaning a resume came without a prior
                // invoke.
                ThrowHelpers.shared.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            // The read value must be a Number; a Long 3 is stored as 3, and any other type fails
            // the cast.
            target.element = (outcome as Number).toInt()
            // Both saved fields are dropped before the emit, since only label and the captured
            // fields are needed afterwards.
            savedScope = null
            savedRef = null
            label = 2
            if (scope.emit(item, this) === suspended) {
                return suspended
            }
        }
        if (notify) {
            // With item "a" and a read of 5, this posts ("a", "a".hashCode(), 5).
            owner.events.post(SizedValue(item, item?.hashCode() ?: 0, counter.element))
        }
        return Unit
    }
}
