package unnamed

import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import androidx.annotation.RequiresApi

/**
 * The audio focus request that [AudioFocusHelper] asks for and abandons from API 26 (made once, by
 * ScreenActionThunk case 6): full focus for media playback, whose changes reach the helper's listener
 * as on the older path (requestAudioFocus(listener, STREAM_MUSIC, AUDIOFOCUS_GAIN)).
 */
@RequiresApi(26)
class FocusRequestHolder(helper: AudioFocusHelper) {
    @JvmField
    val request: AudioFocusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
        .setAudioAttributes(
            AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build()
        )
        .setOnAudioFocusChangeListener(FocusListenerAdapter(helper.focusChangeListener, 0))
        .build()
}

/** The request holder under the name ScreenActionThunk gives it. */
typealias AudioFocusRequestHolder = FocusRequestHolder
