/*
 * Receives audio focus changes and hands each one to a Handler on the looper of the handler passed
 * in. Each change code is wrapped, together with this forwarder, in a DispatchRunnable.
 */
package unnamed;

import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

public final class AudioFocusForwarder implements AudioManager.OnAudioFocusChangeListener {
    public final AudioManager.OnAudioFocusChangeListener listener;
    public final Handler handler;

    public AudioFocusForwarder(AudioManager.OnAudioFocusChangeListener listener, Handler handler) {
        this.listener = listener;
        Looper looper = handler.getLooper();
        int sdkInt = SdkVersion.SDK_INT;
        // A fresh Handler is built on the given handler's looper rather than keeping the given
        // handler.
        this.handler = new Handler(looper, null);
    }

    public final void onAudioFocusChange(int focusChange) {
        // The trailing 1 is passed to DispatchRunnable unchanged.
        SdkVersion.postOrRun(this.handler, new DispatchRunnable(this, focusChange, 1));
    }
}
