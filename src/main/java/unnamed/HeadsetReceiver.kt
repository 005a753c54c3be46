package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import fenbenor.me.features.audio.AudioService

/** Pauses the audio service when the audio is about to come out of the speaker (headphones unplugged). */
class HeadsetReceiver(val service: AudioService) : BroadcastReceiver() {
    /** Whether it is registered now (PlaybackStateCallback registers it once while playing). */
    var isRegistered = false
    val context: Context get() = service
    val intentFilter = IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY)

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action == AudioManager.ACTION_AUDIO_BECOMING_NOISY) {
            service.mediaController.transportControls.pause()
        }
    }
}
