package unnamed

import android.content.Context
import android.media.AudioManager
import androidx.media.AudioAttributesCompat
import androidx.media.AudioFocusRequestCompat
import androidx.media.AudioManagerCompat

/**
 * Asks for and gives back the audio focus for spoken audio, telling [listener] of the changes.
 * requestFocus answers AudioManager's result (1, AUDIOFOCUS_REQUEST_GRANTED, when granted).
 */
class AudioFocusController(context: Context, val listener: AudioManager.OnAudioFocusChangeListener) {
    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private val request = AudioFocusRequestCompat.Builder(AudioManagerCompat.AUDIOFOCUS_GAIN)
        .setAudioAttributes(
            AudioAttributesCompat.Builder()
                .setUsage(AudioAttributesCompat.USAGE_MEDIA)
                .setContentType(AudioAttributesCompat.CONTENT_TYPE_SPEECH)
                .build()
        )
        .setOnAudioFocusChangeListener(listener)
        .build()

    fun requestFocus(): Int = AudioManagerCompat.requestAudioFocus(audioManager, request)

    fun abandonFocus(): Int = AudioManagerCompat.abandonAudioFocusRequest(audioManager, request)

    /** The other versions' name for [abandonFocus]. */
    fun abandon(): Int = abandonFocus()
}
