/*
 * Coroutine body that animates viewModel.runner to a target derived from params.target through
 * FloatEasing. It suspends at most once, in animateTo, and finishes with Unit.
 */
package unnamed

public class ScaleFloatCoroutine(
    @JvmField val viewModel: PurchaseViewModel,
    @JvmField val params: SpringParams,
    continuation: Continuation?,
    @JvmField val variant: Int
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    @JvmField var label: Int = 0

    override fun create(value: Any?, completion: Continuation): Continuation {
        // Variant 0 stays 0 and any other value becomes 1. invokeSuspend never reads variant, so
        // both variants run the same animation.
        return when (variant) {
            0 -> ScaleFloatCoroutine(viewModel, params, completion, 0)
            else -> ScaleFloatCoroutine(viewModel, params, completion, 1)
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as CoroutineScope, p2 as Continuation) as ScaleFloatCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED
        if (this.label != 0) {
            if (this.label != 1) {
                LogHolder.INSTANCE.checkFailed("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ResultUtils.throwIfFailed(result)
        } else {
            ResultUtils.throwIfFailed(result)
            val runner = viewModel.runner
            val target = FloatEasing.INSTANCE.transform(params.target)
            // label is set to 1 before animateTo, so a suspended call resumes in the label 1
            // branch, which only checks the result.
            this.label = 1
            if (runner.animateTo(this, target) === coroutineSingletons) {
                return coroutineSingletons
            }
        }
        return Unit
    }
}
