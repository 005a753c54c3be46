/*
 * Starts a story's audio trailer: it resumes when the same story is already prepared or paused,
 * otherwise it releases the player, loads the trailer URL, suspends until a TrailerStateListener
 * resumes with a state, and plays only when that state is PREPARED.
 */
package unnamed

import kotlinx.coroutines.suspendCancellableCoroutine
import fenbenor.me.core.OtherError

class TrailerPlayer(
  val player: PlayerStore,
) : BaseUseCase() {
  suspend fun loadTrailer(story: Story): Any {
    if (player.currentStory == story &&
        (player.audioPlayer.state == PlaybackState2.PREPARED || player.audioPlayer.state == PlaybackState2.PAUSED)) {
      player.play()
      return SuccessResult(TrailerOutcome.STARTED)
    }
    player.release()
    try {
      val current = story
      // A missing trailer URL, or an IllegalStateException from setSource, returns an ErrorResult
      // after the player has already been released.
      val url = current.story.getString("audioTrailerURL") ?: throw IllegalStateException("story.audioTrailer is not defined")
      player.currentStory = current
      player.audioPlayer.setSource(url)
    } catch (e: IllegalStateException) {
      return ErrorResult(OtherError(e))
    }
    val state = suspendCancellableCoroutine<PlaybackState2> { continuation ->
        player.audioPlayer.addStateListener(TrailerStateListener(this, continuation))
    }
    if (state != PlaybackState2.PREPARED) return ErrorResult(OtherError(null))
    player.play()
    return SuccessResult(TrailerOutcome.STARTED)
  }
}
