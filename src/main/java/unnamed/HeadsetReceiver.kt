package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import fenbenor.me.features.audio.AudioService

/** Pauses the audio service when the audio is about to come out of the speaker (headphones unplugged). */
class HeadsetReceiver(val service: AudioService) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action == AudioManager.ACTION_AUDIO_BECOMING_NOISY) {
            service.mediaController.transportControls.pause()
        }
    }
}
