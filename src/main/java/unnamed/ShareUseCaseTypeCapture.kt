package unnamed

/** Fixes the type argument to ShareUseCase, for PlaybackViewModel's look-up in the container; the Int argument is ignored. */
class ShareUseCaseTypeCapture(i: Int) : TypeReference<ShareUseCase>()
