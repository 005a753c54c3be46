package unnamed

/*
 * The premium state that PremiumStatusManager keeps and publishes, and its listener.
 */

/** Premium as the server last reported it and as a pending purchase left it; null is unknown. */
open class PremiumState(val serverPremiumState: Boolean?, val pendingState: Boolean?) {
    open fun isPremium(): Boolean = serverPremiumState == true || pendingState == true

    fun hasServerState(): Boolean = serverPremiumState != null
}

/** The published state: premium already mixed with the local override. */
class PremiumSnapshot(
    val premium: Boolean,
    val serverKnown: Boolean,
    serverPremiumState: Boolean?,
    pendingState: Boolean?,
    flags: Int,
) : PremiumState(serverPremiumState, pendingState) {
    override fun isPremium(): Boolean = premium
}

/** Called on the main thread with the current premium flag, then on every change. */
interface PremiumStatusListener {
    fun onPremiumStatus(isPremium: Boolean)
}

/** Asks the server for the user's premium status. */
interface PremiumStatusRemoteSource {
    suspend fun fetchPremiumStatus(): Any?
}

/**
 * The server's answer about premium: the "settings" cloud function's subscription status for the
 * signed-in user (as StoryMediaHelper.fetchSubscriptionStatus reads it), true only when it says
 * premium. A failed request is thrown to the refresh's callers.
 */
class PremiumSettingsSource : PremiumStatusRemoteSource {
    override suspend fun fetchPremiumStatus(): Any? {
        val settings = ParseCloudApi.runCloudFunction("settings", emptyMap()) as? Map<*, *>
        return (settings?.get("status") as? Map<*, *>)?.get("premium") as? Boolean ?: false
    }
}

/** Premium that another account shares with this user. */
data class SharedPremium(val active: Boolean) {
    fun isActive(): Boolean = active
}

/** Logs an error that is reported rather than thrown. */
fun Logger3.report(tag: String, error: Throwable) = warn(tag, error)
