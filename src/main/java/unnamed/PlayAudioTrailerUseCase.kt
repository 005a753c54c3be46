package unnamed

/** The audio trailer's play use case under the name the cover's model gives it. */
typealias PlayAudioTrailerUseCase = TrailerPlayer
