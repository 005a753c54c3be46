/*
 * Routes a MediaPlayer completion callback to one of several owners, chosen by the integer kind
 * fixed at construction, so one listener class serves several players. Kinds 0 and 2, and every
 * value other than 0 to 2, hand the player to a static method on the owner's type. Kind 1 does the
 * work itself: it resets the audio player's seek and progress state, then notifies its listeners.
 */
package unnamed;

import android.media.MediaPlayer;

import com.inmobi.media.Yo;

import java.util.ArrayList;
import java.util.Iterator;

public final class CompletionDispatcher implements MediaPlayer.OnCompletionListener {

    public final Object owner;

    /**
     * Selects how owner is cast in onCompletion; an owner of the wrong type for its kind throws
     * ClassCastException.
     */
    public final int kind;

    public CompletionDispatcher(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onCompletion(MediaPlayer player) {
        switch (this.kind) {
            case 0:
                MediaPlayerHelper.handleCompletion((MediaPlayerHelper) this.owner, player);
                return;
            case 1: {
                AudioPlayerImpl composer = (AudioPlayerImpl) this.owner;
                // Completions from a player that is no longer the owner's current player are
                // ignored, so a replaced player cannot mark the new one finished.
                if (player == composer.mediaPlayer) {
                    // Stopping progress updates and clearing every pending or queued seek before
                    // reaching COMPLETED keeps a stale seek from being applied after playback
                    // ends.
                    composer.handler.removeCallbacks(composer.progressRunnable);
                    composer.pendingSeek = null;
                    composer.queuedSeek = null;
                    composer.lastPosition = null;
                    composer.resumeOnPrepared = false;
                    composer.log("MediaPlayer playback completed");
                    composer.setState(MediaState.COMPLETED);

                    // Listeners are told only after the state is COMPLETED, in list order.
                    Iterator<PlaybackListener> iterator = ((ArrayList<PlaybackListener>) composer.listeners).iterator();
                    while (iterator.hasNext()) {
                        iterator.next().onPlaybackCompleted();
                    }
                }

                return;
            }
            case 2:
                Yo.a((Yo) this.owner, player);
                return;
            // Any kind other than 0, 1 and 2 ends up here.
            default:
                com.chartboost.sdk.impl.e0.b((com.chartboost.sdk.impl.e0) this.owner, player);
        }
    }
}
