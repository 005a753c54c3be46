package unnamed

/**
 * A media player's state. TrailerStateMapper reads the ordinals: 1 is playing, 2 is paused.
 */
enum class MediaState { INITIAL, PLAYING, PAUSED, PREPARED, BUFFERING, COMPLETED, ERROR }
