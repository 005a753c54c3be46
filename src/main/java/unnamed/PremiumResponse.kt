package unnamed

/** The server's answer about premium that DeferredAction's case 11 takes (another version's class; nothing builds one). */
interface PremiumResponse {
    val status: Status?
    /** The server's time, in seconds. */
    val serverTime: Long

    interface Status {
        val active: Boolean
        val extended: Boolean
        val level: Any?
        val expiresAt: Any?
    }
}
