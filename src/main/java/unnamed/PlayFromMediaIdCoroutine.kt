/*
 * Finds the episode after itemIndex and asks the session to play it, but only if the service still
 * has the same media ID and position as when this step was created. Label 0 is the first entry: it
 * asks the playback controller for the next item and may suspend. Label 1 resumes with that item.
 * create copies the captured fields into a new instance, and invoke starts that instance with
 * Unit.
 */
package unnamed

import android.support.v4.media.session.PlaybackStateCompat
import fenbenor.me.features.audio.AudioService

class PlayFromMediaIdCoroutine(
  val service: AudioService,
  val book: BookItem,
  val items: List<Any?>,
  val itemIndex: Int,
  val mediaId: String?,
  val positionMs: Long,
  completion: CoroutineStep?
) : SuspendLambdaBase(2, completion), (Any?, Any?) -> Any? {
  var label = 0

  override fun invokeSuspend(result: Any?): Any? {
    var outcome = result
    val suspended = SuspendMarker.COROUTINE_SUSPENDED
    val label = this.label
    val itemIndex = this.itemIndex
    val book = this.book
    val service = this.service
    if (label != 0) {
      if (label != 1) {
        Failures.instance.raise("call to 'resume' before 'invoke' with coroutine")
        return null
      }
      ResultChecks.checkResult(outcome)
    } else {
      ResultChecks.checkResult(outcome)
      val controller = service.playbackController.value as AudioServicePlaybackController
      this.label = 1
      // The label is set to 1 before the call, so a suspended call resumes in the label 1 branch.
      outcome = controller.findNextItem(book, items, itemIndex, this)
      if (outcome === suspended) return suspended
    }
    // When there is no next episode, the step ends without changes.
    val episode: StoryEpisode = (outcome as StoryEpisode?) ?: return Unit
    // These checks confirm that nothing moved since capture: the episode is still allowed and the
    // media ID and last position are unchanged.
    if (service.isCurrentEpisodeAllowed() && service.currentMediaId == mediaId
        && service.lastPositionMs == positionMs) {
      val state: PlaybackStateCompat? = service.mediaController.playbackState
      // State 1 is PlaybackStateCompat.STATE_STOPPED; playback starts only from a stopped state.
      if (state != null && state.state == 1) {
        val fetch: FetchMode = if (episode.hasVoiceFile()) FetchMode.usual else FetchMode.voiceActing
        val progress: StoryProgress? = StoryProgressStore.find(book.progressKey())
        // Saved progress changes only if none exists or it still points at itemIndex, so progress
        // stored for another episode is kept.
        if (progress == null || progress.episodeIndex() == itemIndex)
          StoryProgressStore.save(book.progressKey(), episode.index)
        service.pendingRequest = null
        // The media ID joins mediaKey, episode index and fetch mode; for example, key b, index 3
        // and usual give b:3:usual.
        service.sessionCallback.onPlayFromMediaId("${book.mediaKey()}:${episode.index}" + ":" + fetch.name, null)
        return Unit
      }
    }
    return Unit
  }

  override fun create(value: Any?, completion: CoroutineStep): CoroutineStep {
    return PlayFromMediaIdCoroutine(service, book, items, itemIndex, mediaId, positionMs, completion)
  }

  override fun invoke(scope: Any?, completion: Any?): Any? {
    return (create(scope as TaskScope, completion as CoroutineStep) as PlayFromMediaIdCoroutine).invokeSuspend(Unit)
  }
}
