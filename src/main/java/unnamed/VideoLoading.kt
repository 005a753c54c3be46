/*
 * Holds two suspending entry points: one builds and attaches a video player for a controller, and
 * the other launches two requests and waits for both.
 */
package unnamed

import androidx.media3.ui.PlayerView
import ru.fp.sdk.corext.cc
import ru.fp.sdk.corext.dm
import fenbenor.me.core.AppError

/**
 * Инициализирует плеер и задает его вью
 */
internal suspend fun startVideo(
  controller: VideoController,
  index: Int,
  callback: ViewportCallback,
  playbackHost: PlaybackHost,
  view: PlayerView,
  playbackAction: ActionRunner
) {
  try {
    val story = controller.story
    val url: PlayerResult = controller.repositoryLazy.value.createFurnitureQuery(controller
        .stateLazy.value)
    // A SuspendMarker carries the source id string; an ErrorMarker is passed to the callback and
    // logged instead of creating a player.
    when (url) {
      is SuspendMarker -> {
        val sourceId = url.value as String
        // The controller's state decides the player: a StringHolder gets a trailer player, a
        // PathHolder an episode player built with the index and extra callbacks.
        val player = when (val source = controller.stateLazy.value) {
          is StringHolder -> controller.playerFactory().getOrCreateForTrailer(
              source.value, story.title, story.palette, sourceId, controller.params)
          is PathHolder -> controller.playerFactory().getOrCreateForEpisode(
              controller.story, source.path, index, sourceId, controller.params, SilentCallback(
              10), ActionRunner(playbackHost, 10), SearchDataSource(controller, 9), controller
              .settings)
        }
        player.attach(view)
        player.playbackEnabled(false)
        val listenerAction = ActionRunner(playbackAction, 11)
        player.exoPlayer.listeners.add(PlaybackListener(listenerAction))
        // The controller receives the player only after it is attached, paused and given its
        // listener.
        controller.player = player
      }
      is ErrorMarker -> {
        callback(url.value)
        AppLogger.logError("VideoActivity", url.value)
      }
    }
  } catch (e: AppError) {
    // An AppError thrown anywhere above follows the same report-and-log path as an ErrorMarker.
    callback(e)
    AppLogger.logError("VideoActivity", e)
  }
}

/**
 * Runs both requests in turn and then waits for all of their results.
 */
suspend fun loadSubmissions(firstValue: String, secondValue: String, client: dm) {
  // Both jobs are created before awaiting and differ only in their final argument, 1 then 0.
  val jobs = listOf(
    runInScope(cc(firstValue, secondValue, null, client, 1)),
    runInScope(cc(firstValue, secondValue, null, client, 0))
  )
  awaitAll(jobs)
}
