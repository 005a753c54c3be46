package spay.internal

/**
 * The BNPL view model's map step from the card list to the selected payment tool. Its body is not in the tree (NotImplementedError).
 */
class SelectedToolLambda(@JvmField val viewModel: BnplViewModel, @JvmField val session: PaymentSession, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : Function2<Any?, Any?, Any?> {
    override fun invoke(value: Any?, continuation: Any?): Any? =
        throw NotImplementedError("the SPay BNPL step SelectedToolLambda is not in the tree")
}
