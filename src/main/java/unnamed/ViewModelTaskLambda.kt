package unnamed

/**
 * A SPay view model's background task (scope, continuation), variant [kind] (14: the BNPL screen's). Its body is not in the tree (NotImplementedError).
 */
class ViewModelTaskLambda(@JvmField val viewModel: Any?, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?, @JvmField val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(value: Any?, continuation: Any?): Any? =
        throw NotImplementedError("the SPay BNPL step ViewModelTaskLambda is not in the tree")
}
