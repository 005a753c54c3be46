package unnamed

/**
 * The keys App starts its analytics with: [analyticsId] for the analytics set-up and [trackerId]
 * for the AppMetrica activation. Analytics are outside services, and this build has no keys for
 * them, so both are absent and neither set-up job starts.
 */
object AnalyticsKeys {
    @JvmField
    val analyticsId: String? = null

    @JvmField
    val trackerId: String? = null
}
