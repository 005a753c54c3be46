package unnamed

import java.util.concurrent.atomic.AtomicReference

/**
 * The one VK ID request that may run at a time (a sign-in or a token revoke): whoever sets
 * [current] from null to its [GuardToken] holds it, and [release] frees it only for that holder.
 */
object ActiveRequestGuard {
    @JvmField val current = AtomicReference<GuardToken?>(null)

    /** Frees the guard if [token] still holds it; answers whether it did. */
    @JvmStatic fun release(token: GuardToken?): Boolean = current.compareAndSet(token, null)
}
