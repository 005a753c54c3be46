/*
 * Forwards media controller callbacks to a MediaConnection. Metadata and playback state changes
 * are posted to the owner's holders, with null replaced by the MediaDefaults empty values. A
 * destroyed session is reported to the owner's connection callback as a suspended connection.
 * Queue changes are ignored.
 */
package unnamed;

import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import java.util.List;

public final class MediaSessionCallback extends MediaControllerCompat.Callback {
    public final MediaConnection owner;

    public MediaSessionCallback(MediaConnection connection) {
        super();
        this.owner = connection;
    }

    @Override
    public final void onMetadataChanged(MediaMetadataCompat mediaMetadataCompat) {
        MediaConnection connection = this.owner;
        connection.metadata.post(mediaMetadataCompat == null ? MediaDefaults.EMPTY_METADATA : mediaMetadataCompat);
    }

    @Override
    public final void onPlaybackStateChanged(PlaybackStateCompat playbackStateCompat) {
        MediaConnection connection = this.owner;
        connection.playbackState.post(playbackStateCompat == null ? MediaDefaults.EMPTY_PLAYBACK_STATE : playbackStateCompat);
    }

    @Override
    public final void onQueueChanged(List list) {
    }

    @Override
    public final void onSessionDestroyed() {
        // A destroyed session is handled like a lost connection, so the owner's suspension
        // handling also covers this case.
        this.owner.connectionCallback.onConnectionSuspended();
    }
}
