package unnamed

import android.support.v4.media.MediaMetadataCompat

/* What PlayerActionEvent reads: the player's actions, the connection to the audio service and its keys. */

/** What the user did in the audio player; the seek actions are logged by their offset (rewind15 as "-15", forward30 as "+30"). */
enum class PlayerAction { play, pause, stop, close, share, openCover, customAction, rewind15, forward30 }

/** The connection to the audio service, as the player's events name it. */
typealias PlayerConnection = MediaConnection

/** What plays: the story's text id (the media id) and the item shown under it (the episode's title). */
class PlayingItemInfo(val storyTid: String, val itemTid: String?)

/** Null while nothing plays. */
fun MediaConnection.playingItemInfo(): PlayingItemInfo? {
    val metadata = metadata.value ?: return null
    val mediaId = metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)
    if (mediaId.isNullOrEmpty()) return null
    return PlayingItemInfo(mediaId, metadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE))
}

/** The posted value's current value, under the media jobs' name. */
fun <T> MediaConnection.PostedValue<T>.j(): T? = value

/** The sheet's current state. */
fun SlidingUpPlayerController.panelState(): SheetState = state

/* The event keys under PlayerActionEvent's names. */
val AnalyticsEvent3.actionKey: String get() = action
val AnalyticsEvent3.playerStateKey: String get() = state
val AnalyticsEvent3.storyKey: String get() = story
val AnalyticsEvent3.itemKey: String get() = itemId
val AnalyticsEvent3.playbackPositionKey: String get() = currentTime
val AnalyticsEvent3.positionKey: String get() = rewindTo
val AnalyticsEvent3.titleKey: String get() = storyName
val AnalyticsEvent3.contentTypeKey: String get() = contentType
val AnalyticsEvent3.textIdKey: String get() = storyTextId
