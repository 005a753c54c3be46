package unnamed

/** Fixes the type argument to StartPlaybackUseCase, for PlaybackViewModel's look-up in the container; the Int argument is ignored. */
class StartPlaybackUseCaseTypeCapture(i: Int) : TypeReference<StartPlaybackUseCase>()
