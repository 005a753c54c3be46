package app.spay

import kotlin.coroutines.Continuation

/**
 * The load that SdkFlowCoroutine (body 18) runs on the IO dispatcher for a LoaderViewModel, from
 * its [dataSource] (variant [kind]). The load is not in the tree (NotImplementedError).
 */
class LoadCoroutine(
    @JvmField val dataSource: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @JvmField val kind: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, continuation: Any?): Any? =
        throw NotImplementedError("the SPay data load $kind is not in the tree")
}
