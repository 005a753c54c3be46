/*
 * Builds a "player action" analytics event and fills its params at construction from the action,
 * the panel state, the current item and the playback and supplied positions. sendAction then adds
 * the story title and content type, fetched by the story id from the same item info. It returns
 * without changes when that id or story is missing or the lookup throws AppError.
 */
package unnamed

import android.support.v4.media.session.PlaybackStateCompat
import fenbenor.me.core.AppError

class PlayerActionEvent(
    playerAction: PlayerAction,
    position: Long?,
    player: PlayerConnection,
    slidingUpPlayerController:
    SlidingUpPlayerController,
    val actionExecutor: StoriesRepository,
) : AnalyticsBase(false, null, null, null, 127) {

    override fun eventName(): String = "player action"

    /**
     * Read in init, so sendAction gets the value that was cached when the event was built.
     */
    val lazyInfo = lazy { player.playingItemInfo() }

    init {
        // Seek actions are logged by their offset in seconds
        params[actionKey] = when (playerAction.ordinal) {
            7 -> "-15"
            8 -> "+30"
            else -> playerAction.toString()
        }

        // Panel ordinals 2 and 3 become max and min; any other state records an empty string.
        params[playerStateKey] = when (slidingUpPlayerController.panelState().ordinal) {
            2 -> "max"
            3 -> "min"
            else -> ""
        }

        lazyInfo.value?.let {
            params[storyKey] = it.storyTid
            params[itemKey] = it.itemTid
        }

        (player.playbackState.j() as PlaybackStateCompat?)?.let {
            val playbackPosition = it.position
            if (playbackPosition != -1L) {
                // Milliseconds are cut to whole seconds, so 15999 becomes 15; the -1
                // unknown-position value is skipped.
                params[playbackPositionKey] = (playbackPosition / 1000).toInt()
            }
        }

        position?.let {
            // Also truncated to seconds; a null position leaves this key unset.
            params[positionKey] = (it / 1000).toInt()
        }
    }

    suspend fun sendAction() {
        val storyTid = lazyInfo.value?.storyTid ?: return
        val storyModelV2 = try {
            actionExecutor.getStoryByTextIdCacheFirst(storyTid)
        } catch (ex: AppError) {
            null
        } ?: return

        try {
            params[titleKey] = storyModelV2.title
            val contentType = storyModelV2.contentType
            if (contentType != null) {
                params[contentTypeKey] = contentType.toString()
            }
        } catch (ignored: AppError) {
        }
    }
}
