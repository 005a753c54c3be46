package spay.internal

/**
 * The BNPL view model's map step from the session's responses to the card-issue state. Its body is not in the tree (NotImplementedError).
 */
class ResultMappingLambda(@JvmField val arity: Int, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : Function2<Any?, Any?, Any?> {
    override fun invoke(value: Any?, continuation: Any?): Any? =
        throw NotImplementedError("the SPay BNPL step ResultMappingLambda is not in the tree")
}
