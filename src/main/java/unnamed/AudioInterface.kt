package unnamed

/** The audio player (PlayerControl, which AudioPlayer implements) under the audio service's name. */
typealias AudioInterface = PlayerControl
