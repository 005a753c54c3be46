/*
 * Value snapshot of a media track group: per-track support levels and selection flags, plus
 * whether adaptive selection applies. The arrays are copied at construction, and equals and
 * hashCode compare by content.
 */
package unnamed;

import java.util.Arrays;

import androidx.media3.common.TrackGroup;

public final class TrackSelectionState {
    public final boolean adaptive;
    public final int length;
    public final TrackGroup trackGroup;
    public final boolean[] trackSelected;
    public final int[] trackSupport;

    static {
        // Calls AudioUtil.keyFor for 0, 1, 3 and 4 once, when the class is loaded; the results are
        // not kept.
        AudioUtil.keyFor(0);
        AudioUtil.keyFor(1);
        AudioUtil.keyFor(3);
        AudioUtil.keyFor(4);
    }

    public TrackSelectionState(TrackGroup trackGroup, boolean allowAdaptive, int[] trackSupport, boolean[] trackSelected) {
        this.length = trackGroup.length;
        boolean z = false;
        // Both arrays must have exactly as many entries as the group has tracks, or checkArgument
        // fails.
        if (this.length == trackSupport.length && this.length == trackSelected.length) {
            z = true;
        }
        Checks.checkArgument(z);
        this.trackGroup = trackGroup;
        // Adaptive only when allowed and the group has more than one track; for a length of 1 this
        // is false even if allowed.
        this.adaptive = allowAdaptive && this.length > 1;
        // The arrays are cloned so that later changes by the caller do not alter this snapshot.
        this.trackSupport = trackSupport.clone();
        this.trackSelected = trackSelected.clone();
    }

    public final boolean isSupported(int trackIndex) {
        // Only a support level of exactly 4 counts as supported; an index outside the group throws
        // ArrayIndexOutOfBoundsException.
        return this.trackSupport[trackIndex] == 4;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || TrackSelectionState.class != o.getClass()) {
            return false;
        }
        TrackSelectionState that = (TrackSelectionState) o;
        // length is not compared on its own because it comes from the group, which is compared.
        if (!this.adaptive == that.adaptive || !this.trackGroup.equals(that.trackGroup) || !Arrays.equals(this.trackSupport, that.trackSupport) || !Arrays.equals(this.trackSelected, that.trackSelected)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the same four values that equals compares, using multiplier 31, so equal
        // objects hash alike.
        return (((((this.trackGroup.hashCode() * 31) + (this.adaptive ? 1 : 0)) * 31) + Arrays.hashCode(this.trackSupport)) * 31) + Arrays.hashCode(this.trackSelected);
    }
}
