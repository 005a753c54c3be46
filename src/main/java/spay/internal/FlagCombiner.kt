package spay.internal

/**
 * The BNPL view model's combine step (pay button state, card-issue state, continuation) to the card-issue state (variant [kind]). Its body is not in the tree (NotImplementedError).
 */
class FlagCombiner(@JvmField val arity: Int, @JvmField val kind: Int, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(first: Any?, second: Any?, continuation: Any?): Any? =
        throw NotImplementedError("the SPay BNPL step FlagCombiner is not in the tree")
}
