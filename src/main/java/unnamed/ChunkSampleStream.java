/*
 * Exposes one embedded track of a ChunkStream as a SampleSource. Reads and skips pull from the
 * shared SampleBuffer. The owning ChunkStream supplies the pending-reset state, the
 * loadingFinished flag, an optional canceled chunk that bounds how far reads may go, and the event
 * dispatcher. The first read that gets past the checks, or the first nonzero skip, reports a
 * downstream format change exactly once per instance.
 */
package unnamed;

public final class ChunkSampleStream implements SampleSource {
    public boolean notifiedReadingStarted;
    public final ChunkStream owner;
    public final int primaryGroupIndex;
    public final ChunkStream rent;
    public final SampleBuffer sampleQueue;

    public ChunkSampleStream(ChunkStream chunkSource, ChunkStream chunkSampleStreamRent, SampleBuffer sampleQueue, int groupIndex) {
        this.owner = chunkSource;
        this.rent = chunkSampleStreamRent;
        this.sampleQueue = sampleQueue;
        this.primaryGroupIndex = groupIndex;
    }

    /**
     * Reports the format change at most once, using the owner's embedded track type and format at
     * primaryGroupIndex and its last seek position; the flag is set only after the dispatch call
     * returns.
     */
    public final void dispatchLoadEvent() {
        if (!this.notifiedReadingStarted) {
            ChunkStream owner = this.owner;
            owner.eventDispatcher.downstreamFormatChanged(owner.embeddedTrackTypes[this.primaryGroupIndex], owner.embeddedFormats[this.primaryGroupIndex], 0, null, owner.lastSeekPositionUs);
            this.notifiedReadingStarted = true;
        }
    }

    @Override
    public final int readData(FieldNameList formatHolder, InputBuffer buffer, int readFlags) {
        // A pending reset on the owner blocks reading; isReady and skipData apply the same check.
        if (this.owner.isPendingReset()) {
            return -3;
        }
        BaseChunk chunk = this.owner.canceledChunk;
        // Samples of the canceled chunk start at getFirstSampleIndex(primaryGroupIndex + 1); once
        // the read index reaches that index, the result is -3, as for a pending reset, instead of
        // data.
        if (chunk != null && chunk.getFirstSampleIndex(this.primaryGroupIndex + 1) <= this.sampleQueue.getReadIndex()) {
            return -3;
        }
        dispatchLoadEvent();
        return this.sampleQueue.read(formatHolder, buffer, readFlags, this.owner.loadingFinished);
    }

    @Override
    public final boolean isReady() {
        ChunkStream owner = this.owner;
        return !owner.isPendingReset() && this.sampleQueue.isReady(owner.loadingFinished);
    }

    @Override
    public final void maybeThrowError() {
    }

    @Override
    public final int skipData(long positionUs) {
        if (!this.owner.isPendingReset()) {
            ChunkStream owner = this.owner;
            int r = this.sampleQueue.getSkipCount(positionUs, owner.loadingFinished);
            BaseChunk chunk = this.owner.canceledChunk;
            if (chunk != null) {
                // Caps the skip at the canceled chunk's first sample. For example, a skip count of
                // 10, a boundary of 40 and a read index of 35 give min(10, 5) = 5.
                r = Math.min(r, chunk.getFirstSampleIndex(this.primaryGroupIndex + 1) - this.sampleQueue.getReadIndex());
            }
            this.sampleQueue.skip(r);
            if (r > 0) {
                dispatchLoadEvent();
            }
            return r;
        }
        return 0;
    }
}
