package unnamed

/** How a logout ended. */
enum class LogoutStatus {
    LOGOUT_SUCCESS,
    LOGOUT_FAILED,
}

/** LogoutAndStoryLoader's name for the logout's outcome. */
typealias LogoutEventName = LogoutStatus

/** What failed in a logout. */
enum class LogoutErrorType {
    LOGOUT_FAILED,
}

/** A logout ended with [status]; [errorType] says what failed, if anything did. */
class LogoutEvent(private val status: LogoutStatus, errorType: LogoutErrorType?) : AnalyticsBase(false, null, null, null, 127) {
    init {
        if (errorType != null) {
            params.put(error, errorType.name.lowercase())
        }
    }

    override fun eventName(): String = status.name.lowercase()
}
