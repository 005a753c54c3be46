package spay.internal

/**
 * The BNPL view model's map step from the payment plan to its parsed offer (variant [kind]). Its body is not in the tree (NotImplementedError).
 */
class BnplMappingLambda(@JvmField val viewModel: BnplViewModel, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?, @JvmField val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(value: Any?, continuation: Any?): Any? =
        throw NotImplementedError("the SPay BNPL step BnplMappingLambda is not in the tree")
}
