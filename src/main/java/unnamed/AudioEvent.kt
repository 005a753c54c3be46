package unnamed

/** What the user does with the audio from the player screen's model (PlaybackViewModel): start it. */
enum class AudioEvent { play }
