package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Reloads the downloaded stories' page (its tab reselected), in the compiled form of a suspend
 * block (the scope and the continuation) that the launchers take. [kind] is the merged
 * coroutine's case.
 */
class DownloadedStoriesRefresh(
    private val fragment: DownloadedStoriesFragment,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        val body: suspend () -> Unit = { fragment.loadCovers() }
        @Suppress("UNCHECKED_CAST")
        return body.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
    }
}
