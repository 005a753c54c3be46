/*
 * Runs a three-stage fling as a resumable coroutine state machine. The dispatcher's pre-fling sees
 * the whole available velocity, the owner flings with what the pre-fling leaves, and the
 * dispatcher's post-fling gets both what the owner used and what it left. Before each suspending
 * call, the label and the velocities needed later are written to fields, so a resumed
 * invokeSuspend restores them and goes on at the next stage. The result is the available velocity
 * minus whatever is still left after the post-fling.
 */
package unnamed

/**
 * Suspend lambda that splits a fling velocity into pre-fling, the owner's own fling and
 * post-fling; returns the available velocity minus what is left after the post-fling.
 */
class DelaySumLambda(
    val owner: GestureStateFlow,
    completion: Continuation2?,
) : SuspendLambdaBase(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Holds remaining while waiting at label 2 and left while waiting at label 3, so its meaning
     * depends on label.
     */
    var savedVelocity: Long = 0
    /**
     * 0 before the pre-fling; 1, 2 and 3 while waiting on the pre-fling, the owner's fling and the
     * post-fling; any other value on resume is an error.
     */
    var label = 0
    var availableVelocity: Long = 0

    override fun create(value: Any?, completion: kotlin.coroutines.Continuation<Any?>): Continuation2 {
        val lambda = DelaySumLambda(owner, completion)
        lambda.availableVelocity = (value as VelocityValue).packedValue
        return lambda
    }

    /**
     * Each call builds a fresh instance, so this instance's label and fields are never reused.
     */
    override fun invoke(velocity: Any?, completion: Any?): Any? {
        val available = (velocity as VelocityValue).packedValue
        val lambda = DelaySumLambda(owner, completion as Continuation2?)
        lambda.availableVelocity = available
        return lambda.invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        var outcome = result
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        val startLabel = label
        val owner = this.owner
        val available: Long
        var remaining = 0L
        var left = 0L
        when (startLabel) {
            0 -> {
                throwIfFailed(outcome)
                available = availableVelocity
                val dispatcher = owner.dispatcher
                availableVelocity = available
                label = 1
                outcome = dispatcher.dispatchPreFling(available, this)
                if (outcome === suspended) {
                    return suspended
                }
            }
            1 -> {
                available = availableVelocity
                throwIfFailed(outcome)
            }
            2 -> {
                remaining = savedVelocity
                available = availableVelocity
                throwIfFailed(outcome)
            }
            3 -> {
                left = savedVelocity
                available = availableVelocity
                throwIfFailed(outcome)
            }
            else -> {
                CoroutineErrors.INSTANCE.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        // Taking VelocityValue.subtract as plain subtraction on one axis: available 100 and a
        // pre-fling result of 30 give remaining 70 for the owner's fling.
        if (startLabel <= 1) {
            remaining = VelocityValue.subtract(available, (outcome as VelocityValue).packedValue)
            availableVelocity = available
            savedVelocity = remaining
            label = 2
            outcome = owner.performFling(remaining, this)
            if (outcome === suspended) {
                return suspended
            }
        }
        if (startLabel <= 2) {
            left = (outcome as VelocityValue).packedValue
            val dispatcher = owner.dispatcher
            // Continuing the example with the owner leaving 20, the post-fling is given 70 - 20 =
            // 50 used and 20 left.
            val postFlingVelocity = VelocityValue.subtract(remaining, left)
            availableVelocity = available
            savedVelocity = left
            label = 3
            outcome = dispatcher.dispatchFling(postFlingVelocity, left, this)
            if (outcome === suspended) {
                return suspended
            }
        }
        // If the post-fling then returns 5, the result is 100 - (20 - 5) = 85.
        val consumed = VelocityValue.subtract(available, VelocityValue.subtract(left, (outcome as VelocityValue).packedValue))
        return VelocityValue(consumed)
    }
}
