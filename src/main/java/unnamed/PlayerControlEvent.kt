package unnamed

/**
 * "audio" with the control as its action; a seek adds the position it goes to ("rewind to", whole
 * seconds). The media, source and session of the player's events are added when known.
 */
class PlayerControlEvent(
    control: PlayerButton,
    position: Long?,
    media: String?,
    source: String?,
    session: String?,
) : AnalyticsBase(false, null, null, null, 127) {
    init {
        params[action] = control.name
        position?.let { params[rewindTo] = (it / 1000).toInt() }
        media?.let { params["media"] = it }
        source?.let { params[this.source] = it }
        session?.let { params["session"] = it }
    }

    override fun eventName(): String = "audio"
}
