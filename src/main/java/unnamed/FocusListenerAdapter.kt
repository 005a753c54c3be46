package unnamed

import android.media.AudioManager

/**
 * The platform's audio focus listener around AudioFocusHelper's focus change listener (kind 0 for a
 * request, 1 for an abandon): each focus change goes to [listener].
 */
class FocusListenerAdapter(
    @JvmField val listener: (Int) -> Unit,
    @JvmField val kind: Int,
) : AudioManager.OnAudioFocusChangeListener {
    override fun onAudioFocusChange(focusChange: Int) {
        listener.invoke(focusChange)
    }
}
