package unnamed

/** A play request that the audio service answers in its playback state's extras: the media id and the caller's request id. */
data class MediaRequest(val mediaId: String, val requestId: String)
