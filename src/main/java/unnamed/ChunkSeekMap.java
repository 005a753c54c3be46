/*
 * Answers seek queries in one of three ways chosen by kind. Kind 0 combines the per-track seek
 * points of a ChunkIndex. Kind 1 looks up a FLAC seek table, and in that kind the durationUs field
 * serves as a base byte position added to every table offset. Any other kind returns the fixed
 * SeekPoints stored in delegate; both the one-argument and the two-argument constructor produce
 * kind 2. The delegate is cast on each call, so its type must match the kind.
 */
package unnamed;

import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;
import androidx.media3.extractor.FlacStreamMetadata;
import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.SeekPoint;

public class ChunkSeekMap implements SeekableMap {
    public final long durationUs;

    public final Object delegate;
    public int kind;

    public ChunkSeekMap(long durationUs, long startOffset) {
        kind = 2;
        this.durationUs = durationUs;

        // With a zero offset the library's START point is used; otherwise the point is time 0 at
        // the given byte position. Both halves of the pair are that same point, so every seek
        // lands there.
        SeekPoint start = startOffset == 0 ? SeekPoint.START : new SeekPoint(0, startOffset);
        delegate = new SeekMap.SeekPoints(start, start);
    }

    public ChunkSeekMap(Object delegate, long durationUs, int kind) {
        this.kind = kind;
        this.delegate = delegate;
        this.durationUs = durationUs;
    }

    public ChunkSeekMap(long durationUs) {
        this(durationUs, 0);
        kind = 2;
    }

    @Override
    public final boolean isSeekable() {
        // Only kinds 0 and 1 can seek; the fixed-point kind reports false.
        switch (kind) {
            case 0:
                return true;
            case 1:
                return true;
        }
        return false;
    }

    @Override
    public final long getDurationUs() {
        // Kind 1 takes its duration from the FLAC metadata, because its durationUs field holds a
        // byte base instead.
        switch (kind) {
            case 0:
                return this.durationUs;
            case 1:
                FlacStreamMetadata instance = (FlacStreamMetadata) delegate;
                return instance.getDurationUs();
        }
        return this.durationUs;
    }

    @Override
    public final SeekMap.SeekPoints getSeekPoints(long timeUs) {
        int kind = this.kind;
        Object delegate = this.delegate;
        switch (kind) {
            case 0:
                ChunkIndex index = (ChunkIndex) delegate;
                // Every track is queried, and the result whose first point has the lowest byte
                // position wins, so reading starts early enough for all tracks. For example, first
                // positions 500 and 300 select the 300 result. The index needs at least one track.
                SeekMap.SeekPoints seekPointResult = index.tracks[0].getSeekPoints(timeUs);
                for (int i = 1; i < index.tracks.length; i++) {
                    SeekMap.SeekPoints result = index.tracks[i].getSeekPoints(timeUs);
                    if (result.first.position < seekPointResult.first.position) {
                        seekPointResult = result;
                    }
                }
                return seekPointResult;
            case 1:
                FlacStreamMetadata instance = (FlacStreamMetadata) delegate;
                FlacStreamMetadata.SeekTable longList = instance.seekTable;
                // Fails when the stream has no seek table. Here offsets holds the table's sample
                // numbers and sizes holds its byte offsets.
                Assertions.checkStateNotNull(longList);
                long[] offsets = longList.pointSampleNumbers;
                long[] sizes = instance.seekTable.pointOffsets;

                // Converts time to a sample number clamped to the valid range: at 44100 Hz,
                // 2,000,000 µs gives sample 88200.
                long position = Math.max(0, Math.min(instance.sampleRate * timeUs / 1000000, instance.totalSamples - 1));
                // Finds the last table point at or before that sample, or -1 when the sample comes
                // before every point.
                int offsetsIndex = Util.binarySearchFloor(offsets, position, true, false);
                // With -1, sample 0 at byte base plus 0 is used.
                long offsetBytes = offsetsIndex == -1 ? 0 : offsets[offsetsIndex];
                long sizeBytes = offsetsIndex != -1 ? sizes[offsetsIndex] : 0;
                // Turns the sample back into time: sample 88200 at 44100 Hz gives 2,000,000 µs.
                long seekTimeUs = offsetBytes * 1000000 / instance.sampleRate;
                SeekPoint seekPoint = new SeekPoint(seekTimeUs, this.durationUs + sizeBytes);

                // When the found point misses the requested time and a later table point exists,
                // that later point becomes the second choice. With -1, that later point is table
                // entry 0.
                if (seekTimeUs != timeUs && offsetsIndex != offsets.length - 1)
                {
                    offsetBytes = offsets[offsetsIndex + 1];
                    sizeBytes = sizes[offsetsIndex + 1];

                    return new SeekMap.SeekPoints(
                            seekPoint,
                            new SeekPoint(offsetBytes * 1000000 / instance.sampleRate, this.durationUs + sizeBytes)
                    );
                }

                return new SeekMap.SeekPoints(seekPoint, seekPoint);
        }
        // Fixed-point kinds ignore timeUs.
        return (SeekMap.SeekPoints) delegate;
    }

}
