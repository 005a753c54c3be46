package unnamed

/** "audio" with the action done ("play"). */
class AudioActionEvent(event: AudioEvent) : AnalyticsBase(false, null, null, null, 127) {
    init {
        params["action"] = event.name
    }

    override fun eventName(): String = "audio"
}
