package unnamed

/*
 * What MultiTask's cases call under other forms than the tree's classes give.
 */

/** Id 15 drops its entry (a MultiTask, id 14) from the billing connector's pending callbacks. */
fun MutableList<() -> Unit>.remove(callback: MultiTask): Boolean = (this as MutableList<Any?>).remove(callback)

/** Ids 6 and 7: another version's player model, which reads the audio session through the activity's media connection; nothing implements it. */
interface SuspendOwner {
    fun connection(): MediaConnection

    /** The suspending call that SuspendContinuation resumes (it keeps the call's block across a suspension). */
    suspend fun process(block: () -> Any?): Any?
}

/** Where id 6 publishes whether playing is blocked, and why. */
interface ActiveTracker {
    fun publish(state: PlaybackBlockState)
}

/** Whether the audio session refuses to play (its error 1231492), with the session's error message. */
data class PlaybackBlockState(val isPlayBlocked: Boolean, val message: String?)

/** The failure of the session's current playback state (its error code and message); none while it has not failed. */
object MediaErrors {
    fun find(connection: MediaConnection): fenbenor.me.core.MediaError? {
        val state = connection.playbackState.value ?: return null
        if (state.state != android.support.v4.media.session.PlaybackStateCompat.STATE_ERROR) return null
        return fenbenor.me.core.MediaError(state.errorCode, state.errorMessage?.toString(), null)
    }
}

/** Id 5: another version's audio timeline of the story screen: how it fetches, and the screen that owns it; nothing implements it. */
interface AudioTimeline {
    var fetchMode: FetchMode
    val owner: Any?
}
