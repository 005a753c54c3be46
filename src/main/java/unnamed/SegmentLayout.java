/*
 * Holds a row of segments with their weights and places each one at an offset taken from a shared
 * offsets table.
 */
package unnamed;

import java.util.List;

public final class SegmentLayout {
    public final int count;
    public final SegmentSpec spec;
    public final int maxExtent;
    public final int extent;
    public final Segment[] parts;
    public final List weights;
    public final int padding;

    public SegmentLayout(int i, Segment[] segments, SegmentSpec segmentSpec, List list, int i2) {
        this.count = i;
        this.parts = segments;
        this.spec = segmentSpec;
        this.weights = list;
        this.padding = i2;
        // parts must be set before getMaxExtent, and maxExtent before getExtent, because each
        // reads the one before. Example: sizes 10, 30 and 20 give maxExtent 30; padding -5 then
        // gives extent 25, and padding -40 gives 0 after clamping.
        this.maxExtent = getMaxExtent();
        this.extent = getExtent();
    }

    private int getExtent() {
        int i = this.maxExtent + this.padding;
        if (i < 0) {
            return 0;
        }
        return i;
    }

    private int getMaxExtent() {
        int i = 0;
        for (Segment segment : this.parts) {
            i = Math.max(i, segment.mainSize);
        }
        return i;
    }

    public final Segment[] layoutSegments(int i, int i2, int i3) {
        int i4 = 0;
        int i5 = 0;
        for (Segment segment : this.parts) {
            // Each weight advances the offset index, so weights 1, 2, 1 place the segments at
            // offsets[0], offsets[1] and offsets[3]; weights needs at least as many entries as
            // parts.
            int i6 = (int) ((SegmentWeight) this.weights.get(i4)).value;
            segment.place(i, ((int[]) this.spec.offsets)[i5], i2, i3, this.count, i5);
            i5 += i6;
            i4++;
        }
        return this.parts;
    }
}
