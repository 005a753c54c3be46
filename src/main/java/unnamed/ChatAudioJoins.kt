package unnamed

import android.support.v4.media.session.PlaybackStateCompat
import fenbenor.me.MainActivity

/*
 * The chat reader's pieces that its audio listener (PlayerCallback) uses: the activity, the episode gate,
 * the story the audio plays, the lines the audio's position reaches, and how an episode ended.
 */

/** A listener of the reader's media session: the metadata, the playback state or a close, as its mode says. */
interface MediaChangeListener {
    fun onResult(o: Any?)
}

/** How the chat's episode ended while its audio played: listened to, or with the voice acting. */
enum class ListenMode { listen, listen_auto }

/** A value that is there. */
fun isPresent(value: Any?): Boolean = value != null

val StoryFragment.mainActivity: MainActivity? get() = activity as? MainActivity

/** The episode shown is locked: not free, and the user has no premium. */
val StoryFragment.isBlocked: Boolean
    get() = currentEpisode()?.isFree() == false && !adState().isPremium()

/** The session's media id ("<mediaKey>:<index>:<fetch>") names the story the reader shows. */
fun StoryFragment.isCurrentStoryPlaying(state: PlaybackStateCompat): Boolean {
    val mediaId = state.extras?.getString("fenbenor.me.audio.MEDIA_ID") ?: return false
    return storyData?.let { mediaId.substringBefore(":") == it.mediaKey() } == true
}

/** Shows the episode's lines whose time in the timeline's audio is at or before [position]. */
fun StoryFragment.advanceIfTimelineReached(position: Long, @Suppress("UNUSED_PARAMETER") animate: Boolean) {
    val mode = audioTimeline?.fetchMode ?: return
    val times = currentEpisode()?.getTimestamps(mode) ?: return
    while (currentIndex < times.size && (times[currentIndex] ?: Long.MAX_VALUE) <= position) {
        if (showNextMessage()) return
    }
}

/** The reader is paused unless its own story's audio plays. */
fun StoryFragment.updatePlaybackState(state: PlaybackStateCompat, storyPlaying: Boolean) {
    if (storyPlaying) playbackObserver.onStateChanged(state) else pausedState.value = true
}

/** What the reader does once a close completes; that version's reader body is lost. */
fun StoryFragment.touchCallback(): Unit = throw NotImplementedError("lost: ChatFragment.touchCallback")

/** When the story was last read, as the timer prompt's check reads it; the progress keeps no such field here. */
val CoverSize.lastReadTime: Long? get() = throw NotImplementedError("lost: progress lastReadTime")
