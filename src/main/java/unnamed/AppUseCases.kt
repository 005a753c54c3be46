package unnamed

/*
 * The use cases App runs when the process goes to the background. This file compiles once the
 * classes it names do (see build/left-out.txt).
 */

/** The open video players, by story and episode; App pauses each when the app is backgrounded. */
class AppBackgroundedUseCase(val registry: VideoPlayerFactory)

/** The audio trailer's player; App releases it when the app is backgrounded. */
class StopAudioTrailerUseCase(val player: PlayerStore)
