package unnamed

/**
 * The SPay view models' merged map step (value, continuation): variant [kind] maps a state (22: the responses to the card list, 19: the plan to its text, 9: the plan text to the pay button). Its body is not in the tree (NotImplementedError).
 */
class MappingLambda(@JvmField val arity: Int, @JvmField val kind: Int, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : Function2<Any?, Any?, Any?> {
    override fun invoke(value: Any?, continuation: Any?): Any? =
        throw NotImplementedError("the SPay BNPL step MappingLambda is not in the tree")
}
