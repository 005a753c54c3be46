/*
 * MediaPlayer error listener whose target and handling depend on kind. Kind 0 delegates to
 * MediaPlayerHelper.handleError, kind 1 resets an AudioPlayerImpl and reports the extra code, and
 * any other kind delegates to a library helper.
 */
package unnamed;

import android.media.MediaPlayer;

public final class MediaErrorListener implements MediaPlayer.OnErrorListener {
    public final Object target;
    public final int kind;

    public MediaErrorListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }


    @Override // android.media.MediaPlayer.OnErrorListener
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        // The target must be of the type its kind expects, or the cast throws ClassCastException.
        switch (this.kind) {
            case 0:
                return MediaPlayerHelper.handleError((MediaPlayerHelper) this.target, mediaPlayer, what, extra);
            case 1:
                AudioPlayerImpl audioPlayerImpl = (AudioPlayerImpl) this.target;
                audioPlayerImpl.reset();
                audioPlayerImpl.notifyError(extra, "media player error: " + extra);
                // Returning true tells MediaPlayer the error was handled, so it does not go on to
                // call the completion listener.
                return true;
            default:
                return com.chartboost.sdk.impl.e0.b((com.chartboost.sdk.impl.e0) this.target, mediaPlayer, what, extra);
        }
    }
}
