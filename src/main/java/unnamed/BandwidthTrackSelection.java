package unnamed;

import android.os.SystemClock;

import java.util.List;

public final class BandwidthTrackSelection extends BaseSelection {
    public int currentIndex;

    @Override
    public final void updateSelectedTrack(long j, long j2, long j3, List list, ChunkIterator[] chunkIteratorArr) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        int i = this.currentIndex;
        if (!isBlacklisted(i, elapsedRealtime)) {
            return;
        }
        int i2 = this.length - 1;
        int i3 = i2;
        while (true) {
            if (i3 >= 0) {
                if (!isBlacklisted(i3, elapsedRealtime)) {
                    this.currentIndex = i3;
                    break;
                }
                i3--;
            } else {
                // Every track is blacklisted, so currentIndex is left unchanged.
                Logger2.log();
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
        // The reason is always 0 and there is no selection data.
        return 0;
    }

    public BandwidthTrackSelection(MediaTrackGroup trackGroup, int[] iArr) {
        super(trackGroup, iArr);
    }
}
