package unnamed

import android.media.AudioManager
import fenbenor.me.features.audio.AudioService

/**
 * The audio service's answer to audio focus changes: a loss pauses (a transient loss while playing
 * marks the service to resume), a gain resumes when so marked.
 */
class AudioFocusListener(val service: AudioService) : AudioManager.OnAudioFocusChangeListener {
    override fun onAudioFocusChange(focusChange: Int) {
        val controls = service.mediaController.transportControls
        when (focusChange) {
            AudioManager.AUDIOFOCUS_GAIN -> if (service.shouldResumeOnFocus) {
                service.shouldResumeOnFocus = false
                controls.play()
            }
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                service.shouldResumeOnFocus = service.audioPlayer.isPlaying()
                controls.pause()
            }
            AudioManager.AUDIOFOCUS_LOSS -> {
                service.shouldResumeOnFocus = false
                controls.pause()
            }
        }
    }
}
