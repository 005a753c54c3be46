package unnamed

/** The cover's pause use case under the name its type tokens give it (PlayerViewModel injects its pausePlaybackUseCase as CoverItem). */
typealias CoverItem = PausePlaybackUseCase
