/*
 * Suspendable state machine that runs one animateTo call on the owner's x or y animated value.
 * invoke builds a fresh instance for the given completion and starts invokeSuspend. Label 0 starts
 * the animation, and label 1 handles resumption after it finishes.
 */
package unnamed

import kotlin.jvm.functions.Function2

// Animates the owner's xValue (mode 0) or yValue (any other mode) to the given offset.
internal class PositionAnimationCoroutine(
    @JvmField val owner: PositionOwner,
    @JvmField val offset: Float,
    completion: Resumable<*>?,
    @JvmField val mode: Int,
) : SuspendBlock(2, completion), Function2<TaskScope, Resumable<Unit>, Any?> {
    @JvmField
    var label: Int = 0
    
    override fun create(value: Any?, completion: Resumable<*>): Resumable<Unit> {
        // Any mode other than 0 becomes 1 in the copy.
        return when (mode) {
            0 -> PositionAnimationCoroutine(owner, offset, completion, 0)
            else -> PositionAnimationCoroutine(owner, offset, completion, 1)
        }
    }
    
    override fun invoke(p1: TaskScope, p2: Resumable<Unit>): Any? {
        return (create(p1, p2) as PositionAnimationCoroutine).invokeSuspend(Unit)
    }
    
    override fun invokeSuspend(result: Any?): Any? {
        val COROUTINE_SUSPENDED: Any = SuspendMarker.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                throwIfFailed(result)
                // A null animated value skips animating, and the block returns Unit at once.
                val anim = if (mode == 0) owner.xValue else owner.yValue
                if (anim != null) {
                    val spec: Vectorizer =
                        if (owner.useSpring) SpecConstants.fastSpec else owner.spec
                    // Set before the call, so a suspended animation resumes into branch 1.
                    label = 1
                    if (AnimatedValueHolder.animateTo(
                            anim,
                            offset,
                            spec,
                            this,
                            12
                        ) === COROUTINE_SUSPENDED
                    ) return COROUTINE_SUSPENDED
                }
            }
            // After resuming, only a failed result matters, and it is rethrown.
            1 -> throwIfFailed(result)
            else -> {
                LogHolder.shared.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        return Unit
    }
}
