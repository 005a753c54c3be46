package unnamed

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData

/**
 * The trailer player's state while observed: read when an observer comes and then twice a second
 * (the trailer player tells its listeners only until a load settles).
 */
class AudioTrailerStateLiveData(private val generator: GetAudioTrailerButtonState) : LiveData<PlaybackState2>() {
    private val handler = Handler(Looper.getMainLooper())
    private val poll = object : Runnable {
        override fun run() {
            val state = generator.player.audioPlayer.state
            if (value != state) value = state
            handler.postDelayed(this, POLL_MS)
        }
    }

    override fun onActive() {
        poll.run()
    }

    override fun onInactive() {
        handler.removeCallbacks(poll)
    }

    private companion object {
        const val POLL_MS = 500L
    }
}
