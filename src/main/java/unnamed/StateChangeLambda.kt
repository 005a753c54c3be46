/*
 * A suspend lambda written as an explicit state machine: label records where to resume, create
 * copies the lambda with the same kind and fields for a new continuation, and invoke runs that
 * copy from its start. When a step suspends, COROUTINE_SUSPENDED is returned, and the later resume
 * enters invokeSuspend again at label 1. That label only rethrows a failure and then reaches the
 * shared end.
 */
package unnamed

// Корутина перехода модели к состоянию target.
// Вариант 0 выполняет TransitionTask, вариант 1 сразу переводит модель в новое состояние
// и при необходимости ждёт её обновления. В обоих случаях в конце вызывается transition.onEnd().
internal class StateChangeLambda : SuspendLambdaBase, Function1<kotlin.coroutines.Continuation<*>, Any?> {

    private val kind: Int
    private val transition: TransitionController
    private val model: PlayerModel
    private val target: Any?

    private var label = 0

    /**
     * The two constructors differ only in parameter order, and the order sets the kind: transition
     * first gives kind 0, model first gives kind 1.
     */
    constructor(
        transition: TransitionController,
        model: PlayerModel,
        target: Any?,
        completion: kotlin.coroutines.Continuation<Any?>?
    ) : super(1, completion) {
        kind = 0
        this.transition = transition
        this.model = model
        this.target = target
    }

    constructor(
        model: PlayerModel,
        target: Any?,
        transition: TransitionController,
        completion: kotlin.coroutines.Continuation<Any?>?
    ) : super(1, completion) {
        kind = 1
        this.model = model
        this.target = target
        this.transition = transition
    }

    override fun create(completion: kotlin.coroutines.Continuation<Any?>): kotlin.coroutines.Continuation<*> {
        return when (kind) {
            0 -> StateChangeLambda(transition, model, target, completion as kotlin.coroutines.Continuation<Any?>)
            else -> StateChangeLambda(model, target, transition, completion as kotlin.coroutines.Continuation<Any?>)
        }
    }

    override fun invoke(completion: kotlin.coroutines.Continuation<*>): Any? {
        return (create(completion) as StateChangeLambda).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        when (kind) {
            0 -> {
                when (label) {
                    0 -> {
                        ResultUtils.throwIfFailed(result)
                        val task = TransitionTask(model, target, transition, null)
                        label = 1
                        // If the task suspends, the coroutine resumes later at label 1; otherwise
                        // it falls through to onEnd at once.
                        if (runInScope(task, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> ResultUtils.throwIfFailed(result)
                    else -> {
                        // Any other label means the lambda was resumed without ever being started.
                        CoroutineErrors.shared.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
            else -> {
                when (label) {
                    0 -> {
                        ResultUtils.throwIfFailed(result)
                        // Running animations are stopped and lastTimeNanos and the fraction are
                        // reset before the move, so the new state does not carry over the old
                        // timing.
                        model.cancelAnimations()
                        val targetStateHolder = model.targetStateHolder
                        model.lastTimeNanos = Long.MIN_VALUE
                        model.setFraction(0.0f)

                        // Example: with current state A, pending target B and target C, the flag
                        // is -3 and the coroutine waits for the model; with target A it is -4, and
                        // with target B it is -5, and neither waits.
                        val resetFlag: Float
                        if (target == model.currentStateHolder.value) {
                            // target совпадает со значением currentStateHolder
                            resetFlag = -4.0f
                        } else if (target == targetStateHolder.value) {
                            // target совпадает со значением targetStateHolder
                            resetFlag = -5.0f
                        } else {
                            resetFlag = -3.0f
                        }

                        // The transition gets the target and a play time of 0 before the model's
                        // holder and state change; resetFraction runs last with the chosen flag.
                        transition.updateTarget(target)
                        transition.setPlayTime(0L)
                        targetStateHolder.value = target
                        model.setFraction(0.0f)
                        model.updateState(target)
                        transition.resetFraction(resetFlag)

                        // Only the -3 case can suspend; the other two cases go straight to onEnd.
                        if (resetFlag == -3.0f) {
                            // Новое состояние — ждём обновления модели
                            label = 1
                            if (model.awaitUpdate(this) === suspended) {
                                return suspended
                            }
                        }
                    }
                    1 -> ResultUtils.throwIfFailed(result)
                    else -> {
                        CoroutineErrors.shared.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
        }

        // Reached after finishing without suspending, or after a resume at label 1.
        transition.onEnd()
        return Unit
    }
}
