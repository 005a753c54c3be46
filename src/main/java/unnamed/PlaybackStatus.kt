package unnamed

/** What the playback badge of an audio, podcast or video episode shows (VariantHolder.fromStoryProgress). */
sealed interface PlaybackStatus

/** The badge's resting states: nothing to resume (Disabled), listened or watched part-way (Full), audio waiting to be heard (Expect). */
object Quality {
    @JvmField val Disabled: PlaybackStatus = Resting("Disabled")
    @JvmField val Full: PlaybackStatus = Resting("Full")
    @JvmField val Expect: PlaybackStatus = Resting("Expect")

    private class Resting(val name: String) : PlaybackStatus {
        override fun toString(): String = name
    }
}

/** The episode is playing in the audio service now; buffering while it waits for data. */
data class ActiveStatus(val buffering: Boolean) : PlaybackStatus
