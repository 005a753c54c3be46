package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/*
 * What PlaybackViewModel2 (the audio's view model of another version) calls under its own names.
 */

/** The story's media id, the first part of the audio service's media id ("storyId:episodeIndex:mode", MediaPlaybackRequest). */
fun Story.mediaId(): String = objectId

/** The story's id (its Parse object id). */
fun Story.id(): String = objectId

/** The id of one playback instance (the fresh id of its token). */
val ComboPlaybackIdentity.instanceId: String get() = requestId

/** The premium state as it changes (its value's isPremium()). */
val PremiumStatusManager.state get() = premiumStateFlow

/** A fresh id (IdGenerator) under the view model's name. */
typealias Ids = IdGenerator

/** The job of a playback start. */
typealias CoroutineJob = Job

/** Launches [block] in this scope (Coroutines.launch with the compiled default mask). */
fun CoroutineScope.launchCoroutine(context: CoroutineContext?, start: CoroutineStart?, block: Function2<*, *, *>, mask: Int): Job =
    Coroutines.launch(this, context, start, block, mask)

/** Launches the suspending [block] in this scope (null context and start: the defaults). */
fun CoroutineScope.launchCoroutine(context: CoroutineContext?, start: CoroutineStart?, block: suspend (CoroutineScope) -> Unit, mask: Int): Job =
    launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT) { block(this) }
