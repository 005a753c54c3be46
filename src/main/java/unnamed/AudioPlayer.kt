package unnamed

import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import com.google.firebase.perf.metrics.Trace
import com.google.firebase.perf.session.gauges.GaugeManager
import java.io.File
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * Audio player on [MediaPlayer].
 */
class AudioPlayer(val cache: a97) : PlayerControl {

    /**
     * Null before the first prepare and after release; every method checks it before use.
     */
    var mediaPlayer: MediaPlayer? = null
    var sourceUrl: String? = null
    /**
     * A listener added twice gets each callback twice; remove drops one occurrence.
     */
    val listeners = ArrayList<PlayerListener>()
    val progressTask = ProgressRunnable(this, 19)
    var progressExecutor: ScheduledExecutorService? = null

    @JvmField
    var state = PlaybackState2.INITIAL

    /**
     * Adds a listener.
     */
    override fun addListener(listener: PlayerListener) {
        listeners += listener
    }

    /**
     * Removes a listener.
     */
    override fun removeListener(listener: PlayerListener) {
        listeners.remove(listener)
    }

    /**
     * The field is set before notifying, so a listener calling getState sees the new value.
     */
    fun updateState(playbackState: PlaybackState2) {
        state = playbackState
        listeners.forEach {
            it.onStateChanged(playbackState)
        }
    }

    /**
     * Passes a null code so listeners can tell log lines from errors, which notifyError sends with
     * a numeric code.
     */
    fun logMessage(message: String) {
        listeners.forEach {
            it.onMessage(null, message)
        }
    }

    fun notifyError(what: Int, details: String) {
        listeners.forEach {
            it.onMessage(what, details)
        }
    }

    /**
     * Loads a resource to play. Links other than file:// are played from the cached file when it
     * exists, otherwise through the local caching proxy when it is running.
     */
    override fun prepare(link: String) {
        r86.b
        n76.c().b(r86::class.java)
        // Stopped only in the prepared callback, so it measures link resolution up to the end of
        // preparation.
        val trace = Trace("audio_prepare_time", fff.t, uq1(3), e30.a(), GaugeManager.getInstance())
        trace.start()
        var url = link
        if (!link.startsWith("file://")) {
            val config = cache.f
            if (File(config.c as File, sp8.o(link)).exists()) {
                val file = File(config.c as File, sp8.o(link))
                try {
                    val diskUsage = config.d as iaf
                    // A failure here is only logged; the cached file is still played.
                    diskUsage.a.submit(zw8(diskUsage, file))
                } catch (e: IOException) {
                    a97.h.error("Error touching file $file", e)
                }
                url = Uri.fromFile(file).toString()
            } else if (cache.c()) {
                val port = cache.e
                ufc.a
                val encoded = try {
                    URLEncoder.encode(link, "utf-8")
                } catch (e: UnsupportedEncodingException) {
                    ylg.h("Error encoding url", e)
                    // Returning here leaves the previous player and sourceUrl in place.
                    return
                }
                url = "http://127.0.0.1:$port/$encoded"
            }
        }

        sourceUrl = url
        if (mediaPlayer != null) {
            mediaPlayer?.release()
            // State is reset without notifying listeners; only updateState notifies.
            state = PlaybackState2.INITIAL
        }

        mediaPlayer = MediaPlayer().apply {
            setAudioAttributes(AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build()
            )

            // Rewinding to 0 lets a later play start from the beginning.
            setOnCompletionListener {
                it.pause()
                it.seekTo(0)
                updateState(PlaybackState2.COMPLETED)
            }

            // Returning true marks the error as handled, so MediaPlayer does not go on to call
            // the completion listener.
            setOnErrorListener { _, what, extra ->
                if (what == MediaPlayer.MEDIA_ERROR_TIMED_OUT) {
                    notifyError(-1008, "File or network is not accessible")
                    return@setOnErrorListener true
                }
                // Errors other than a timeout pass MediaPlayer's what code through, with extra
                // only in the text.
                listeners.forEach {
                    it.onMessage(what, "onError = $extra")
                }
                true
            }
        }

        logMessage("mMediaPlayer = new MediaPlayer()")
        try {
            logMessage("load() {1. setDataSource}")
            mediaPlayer?.setDataSource(sourceUrl)
        } catch (e: Exception) {
            // Execution goes on to prepareAsync even after this failure.
            notifyError(-1004, e.toString())
        }

        // Each listener gets onPrepared and then position 0 before state becomes PREPARED.
        mediaPlayer?.setOnPreparedListener {
            trace.stop()
            listeners.forEach {
                it.onPrepared()
                it.onPositionChanged(0)
            }
            updateState(PlaybackState2.PREPARED)
        }

        try {
            logMessage("load() {2. prepareAsync}")
            mediaPlayer?.prepareAsync()
            // PREPARING is reported only when prepareAsync did not throw.
            updateState(PlaybackState2.PREPARING)
        } catch (e: Exception) {
            notifyError(-1004, e.toString())
        }
    }

    override fun getState(): PlaybackState2 = state

    override fun isPlaying(): Boolean = mediaPlayer?.isPlaying == true

    /**
     * Pause playback.
     */
    override fun pause() {
        // Nothing happens unless the player is actually playing; the progress timer is not stopped
        // here.
        if (mediaPlayer?.isPlaying == true) {
            mediaPlayer?.pause()
            updateState(PlaybackState2.PAUSED)
            logMessage("playbackPause()")
        }
    }

    /**
     * When reset is true, each listener is also sent position 0; release passes false.
     */
    fun stopProgressTimer(reset: Boolean) {
        progressExecutor?.shutdownNow()
        progressExecutor = null
        if (reset) listeners.forEach {
            it.onPositionChanged(0)
        }
    }

    override fun play() {
        mediaPlayer?.apply {
            if (!isPlaying) {
                val duration = "playbackStart() $sourceUrl"
                logMessage(duration)
                start()
                updateState(PlaybackState2.PLAYING)
                // Shutting down the old executor first keeps a single progress task; delay 0 gives
                // an immediate tick, then one every 1000 ms.
                progressExecutor?.shutdownNow()
                progressExecutor = Executors.newSingleThreadScheduledExecutor()
                progressExecutor?.scheduleAtFixedRate(progressTask, 0, PROGRESS_UPDATE_INTERVAL_MS,
                    TimeUnit.MILLISECONDS)
            }
        }
    }

    /**
     * Free up resources.
     */
    override fun release() {
        if (mediaPlayer != null) {
            logMessage("release() and mMediaPlayer = null")
            mediaPlayer?.release()
            mediaPlayer = null
            sourceUrl = null
            updateState(PlaybackState2.INITIAL)
            stopProgressTimer(false)
        }
    }

    /**
     * Set the playback position and notify listeners. Does nothing but logging if there is no player.
     */
    override fun seekTo(rawPosition: Int) {
        // Logged even without a player, e.g. 1500 gives "seekTo() 1500 ms".
        logMessage("seekTo() %d ms".format(rawPosition))
        if (mediaPlayer != null) {
            mediaPlayer?.seekTo(rawPosition)
            val position = rawPosition
            // Listeners get the requested position right away, without waiting for the seek to
            // complete.
            listeners.forEach {
                it.onPositionChanged(position)
            }
        }
    }

    companion object {
        private const val PROGRESS_UPDATE_INTERVAL_MS = 1000L
    }
}
