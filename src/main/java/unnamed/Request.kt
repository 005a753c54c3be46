package unnamed

/**
 * One start of PlaybackViewModel2's audio: its token (the story, episode and mode as a key, with a
 * fresh instance id), what it plays, in which mode, and the instance it follows after an
 * auto-advance (null for a start by the user).
 */
data class Request(
    val token: ComboPlaybackIdentity,
    val story: Story,
    val episode: Episode,
    val mode: TrailerMode,
    val previousInstanceId: String?,
)
