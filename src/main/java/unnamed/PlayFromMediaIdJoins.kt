package unnamed

import fenbenor.me.features.audio.AudioService
import org.kodein.di.direct
import org.kodein.di.instance

/* What PlayFromMediaIdCoroutine asks of the built audio service and its story under its names. */

/** The continuation a compiled coroutine hands on. */
typealias CoroutineStep = kotlin.coroutines.Continuation<Any?>

/** The service's choice of the next episode, over the app's premium status, release status and paywall gate. */
val AudioService.playbackController: Lazy<AudioServicePlaybackController>
    get() = lazy { di.direct.run { AudioServicePlaybackController(instance(), instance(), instance()) } }

fun AudioService.isCurrentEpisodeAllowed(): Boolean = isPlaybackAllowed()

/** The story's saved progress (kept under its id). */
fun StoryProgressUtils.find(storyId: String): CoverSize? = getStoryProgress(storyId)

/** The key of the story's saved progress: its id. */
fun Story.progressKey(): String = getObjectId()

/** The first part of the service's media id ("storyId:episodeIndex:mode"): the story's id. */
fun Story.mediaKey(): String = getObjectId()
