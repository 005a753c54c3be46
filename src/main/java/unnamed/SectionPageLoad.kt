package unnamed

import fenbenor.me.presentation.fragments.designv2.viewpager.ireading.IReadingFragment
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The i-reading tab's reload of the catalog's sections (a tab reselected), in the compiled form
 * of a suspend block (the scope and the continuation) that the launchers take. [kind] is the
 * merged coroutine's case.
 */
class SectionPageLoad(
    private val fragment: IReadingFragment,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        val body: suspend () -> Unit = { fragment.viewModel.refresh() }
        @Suppress("UNCHECKED_CAST")
        return body.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
    }
}
