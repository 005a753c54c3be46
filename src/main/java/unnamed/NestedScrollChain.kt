/*
 * Holds the nodes and coroutine scope used to pass fling amounts up a nested-scroll chain. scope
 * asks scopeProvider, which by default returns attachedScope, and logs a failure when there is
 * none.
 */
package unnamed

class NestedScrollChain {
    var scopeProvider: () -> j33? = { attachedScope }
    val scope: j33?
        get() {
            val coroutineScope = scopeProvider()
            if (coroutineScope != null) {
                return coroutineScope
            }
            // Logs rather than throws, so callers must cope with a null scope.
            LogHolder.Log2.fail("in order to access nested coroutine scope you need to attach dispatcher to the `Modifier.nestedScroll` first.")
            return null
        }
    var primary: iy9? = null
    var fallback: iy9? = null
    var attachedScope: j33? = null

    /**
     * Never consults fallback: a null primary or U0() result yields xvf(0).
     */
    suspend fun dispatchPreFling(available: Long): xvf = xvf(
        primary?.U0()?.D(available)?.a ?: 0L
    )

    // Uses the fallback node only when the primary node has no parent.
    suspend fun dispatchFling(available: Long, source: Long): xvf {
        return xvf(
            when {
                primary?.U0() == null -> fallback?.P(available, source)?.a ?: 0L
                else -> primary?.U0()?.P(available, source)?.a ?: 0L
            }
        )
    }
}
