package unnamed

/** A VK ID sign-in step for analytics: event [name], with the failure [code] under "error" if any. */
class OAuthEvent(private val name: EventName, code: FailureCode?) : AnalyticsBase(false, null, null, null, 127) {
    init {
        if (code != null) {
            params.put(error, code.code)
        }
    }

    override fun eventName(): String = name.name.lowercase()
}

/** The sign-in screen builds its events under this name. */
fun TrackedEvent(name: EventName, code: FailureCode?): AnalyticsBase = OAuthEvent(name, code)
