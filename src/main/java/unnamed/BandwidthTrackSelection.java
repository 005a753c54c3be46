/*
 * Track selection that holds one index and moves only when that track becomes excluded, then to
 * the highest index that is still allowed.
 */
package unnamed;

import android.os.SystemClock;

import java.util.List;

public final class BandwidthTrackSelection extends androidx.media3.exoplayer.trackselection.BaseTrackSelection {
    /**
     * Starts at 0 by Java default; getSelectedIndex returns it unchanged.
     */
    public int currentIndex;

    @Override
    public final void updateSelectedTrack(long j, long j2, long j3, List list, androidx.media3.exoplayer.source.chunk.MediaChunkIterator[] chunkIteratorArr) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        int i = this.currentIndex;
        // The other arguments are not read; only whether the current index is excluded at this
        // instant decides a move.
        if (!isTrackExcluded(i, elapsedRealtime)) {
            return;
        }
        int i2 = this.length - 1;
        int i3 = i2;
        // With length 3, current index 2 excluded and 1 allowed, index 1 is chosen; if all are
        // excluded the loop reaches -1, logs and keeps the old index.
        while (true) {
            if (i3 >= 0) {
                if (!isTrackExcluded(i3, elapsedRealtime)) {
                    this.currentIndex = i3;
                    break;
                }
                i3--;
            } else {
                logging.Logger2.debug("Every track is excluded: the selected index stays");
                break;
            }
        }
    }

    @Override
    public final int getSelectedIndex() {
        return this.currentIndex;
    }

    @Override
    public final Object getSelectionData() {
        return null;
    }

    @Override
    public final int getSelectionReason() {
        return 0;
    }

    public BandwidthTrackSelection(androidx.media3.common.TrackGroup trackGroup, int[] iArr) {
        super(trackGroup, iArr);
    }
}
