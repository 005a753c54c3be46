package spay.internal

/**
 * The BNPL view model's map step from the session's responses to its payment plan (variant [kind]). Its body is not in the tree (NotImplementedError).
 */
class SessionMappingLambda(@JvmField val session: PaymentSession, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?, @JvmField val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(value: Any?, continuation: Any?): Any? =
        throw NotImplementedError("the SPay BNPL step SessionMappingLambda is not in the tree")
}
