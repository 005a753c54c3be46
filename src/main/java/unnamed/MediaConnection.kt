package unnamed

import android.content.ComponentName
import android.content.Context
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.lifecycle.MutableLiveData

/**
 * The connection to the app's audio service: once connected, a media controller follows the
 * service's session, and its metadata and playback state are posted to [metadata] and
 * [playbackState] (through MediaSessionCallback). [transportControls] is null until connected.
 */
class MediaConnection(context: Context) {
    @JvmField
    val metadata = PostedValue(MediaDefaults.EMPTY_METADATA)
    @JvmField
    val playbackState = PostedValue(MediaDefaults.EMPTY_PLAYBACK_STATE)
    val isConnected = PostedValue(false)
    var controller: MediaControllerCompat? = null

    @JvmField
    val connectionCallback: MediaBrowserCompat.ConnectionCallback = object : MediaBrowserCompat.ConnectionCallback() {
        override fun onConnected() {
            val connected = MediaControllerCompat(context, browser.sessionToken)
            connected.registerCallback(MediaSessionCallback(this@MediaConnection))
            controller = connected
            isConnected.post(true)
        }

        override fun onConnectionSuspended() {
            controller = null
            isConnected.post(false)
        }

        override fun onConnectionFailed() {
            controller = null
            isConnected.post(false)
        }
    }

    val browser: MediaBrowserCompat = MediaBrowserCompat(
        context, ComponentName(context, "fenbenor.me.features.audio.AudioService"), connectionCallback, null
    ).apply { connect() }

    fun transportControls(): MediaControllerCompat.TransportControls? = controller?.transportControls

    /** A LiveData that any thread posts to. */
    class PostedValue<T>(initial: T) : MutableLiveData<T>(initial) {
        fun post(value: T) = postValue(value)
    }
}

/** What the media connection shows before the service sends anything. */
object MediaDefaults {
    @JvmField
    val EMPTY_METADATA: MediaMetadataCompat = MediaMetadataCompat.Builder().build()

    @JvmField
    val EMPTY_PLAYBACK_STATE: PlaybackStateCompat =
        PlaybackStateCompat.Builder().setState(PlaybackStateCompat.STATE_NONE, 0, 0f).build()
}
