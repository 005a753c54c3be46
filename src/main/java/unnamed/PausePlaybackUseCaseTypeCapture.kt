package unnamed

/** Fixes the type argument to PausePlaybackUseCase, for PlaybackViewModel's look-up in the container; the Int argument is ignored. */
class PausePlaybackUseCaseTypeCapture(i: Int) : TypeReference<PausePlaybackUseCase>()
