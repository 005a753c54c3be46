package spay.internal

/**
 * The BNPL view model's combine step (offer of the plan, offer seeded at construction, continuation) to the offer shown (variant [kind]). Its body is not in the tree (NotImplementedError).
 */
class OfferCombiner(@JvmField val arity: Int, @JvmField val kind: Int, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(first: Any?, second: Any?, continuation: Any?): Any? =
        throw NotImplementedError("the SPay BNPL step OfferCombiner is not in the tree")
}
