package spay.internal

/**
 * The BNPL view model's combine step (cards, selected tool, continuation) to the pay button state. Its body is not in the tree (NotImplementedError).
 */
class CardsAndToolCombiner(@JvmField val viewModel: BnplViewModel, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(first: Any?, second: Any?, continuation: Any?): Any? =
        throw NotImplementedError("the SPay BNPL step CardsAndToolCombiner is not in the tree")
}
