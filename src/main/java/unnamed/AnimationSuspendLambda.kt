/*
 * Runs one of two suspending animation actions, chosen by which constructor built the object, and
 * then calls transition.onEnd() once the chosen branch returns. Variant 0 passes an AnimationStep
 * to runSuspending. Variant 1 resets the controller, stores the target, and applies a snap marker
 * that depends on which held state the target already matches.
 */
package unnamed

class AnimationSuspendLambda private constructor(
    private val variant: Int,
    private val controller: AnimationController,
    private val target: Any?,
    private val transition: TransitionDriver,
) {
    constructor(transition: TransitionDriver, controller: AnimationController, target: Any?) :
        this(0, controller, target, transition)

    /**
     * Has the same arguments as the other constructor in a different order, and selects variant 1
     * instead of 0.
     */
    constructor(controller: AnimationController, target: Any?, transition: TransitionDriver) :
        this(1, controller, target, transition)

    suspend operator fun invoke() {
        when (variant) {
            0 -> {
                runSuspending(AnimationStep(controller, target, transition))
            }
            else -> {
                controller.stopAnimations()
                val targetHolder = controller.targetState
                controller.lastFrameTime = Long.MIN_VALUE
                controller.setFraction(0.0f)
                // marker handed to the transition depending on which held state the target matches
                val f = if (target == (controller.currentState as MutableState2).value) {
                    -4.0f
                } else if (target == (targetHolder as MutableState2).value) {
                    -5.0f
                } else {
                    -3.0f
                }
                transition.updateTarget(target)
                transition.setPlayTime(0L)
                (targetHolder as MutableState2).value = target
                controller.setFraction(0.0f)
                controller.onTargetChanged(target)
                transition.applySnap(f)
                // Waits for a controller update only when the target matched neither the current
                // state nor the target state.
                if (f == -3.0f) {
                    controller.awaitUpdate()
                }
            }
        }
        transition.onEnd()
    }
}
