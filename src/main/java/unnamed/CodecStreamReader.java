/*
 * Holds parsing state for a coded video stream: two sparse tables, current and previous slice
 * headers, timestamps, flags and a 128-byte scratch buffer with a bit reader over it. Only
 * construction is shown; it clears the seen and flushed flags and marks the previous slice header
 * as having no slice type and not being complete.
 */
package unnamed;

import android.util.SparseArray;

public final class CodecStreamReader {
   public final TrackSink timestampAdjuster;
   public final boolean allowIdr;
   public final boolean allowSei;
   public final SparseArray sparseTracks;
   public final SparseArray sparseSlices;
   public SliceHeader currentSliceState;
   public SliceHeader previousSliceState;
   public boolean sliceHeaderSeen;
   public boolean seenKeyFrame;
   public long pendingTimestamp;
   public long previousTimestamp;
   public final NalBitArray bufferReader;
   public byte[] buffer;
   public boolean flushed;
   public boolean seenSliceHeader;
   public int frameIndex;
   public int sliceIndex;
   public long firstTimestamp;
   public long lastTimestamp;

   public CodecStreamReader(TrackSink timestampAdjuster, boolean allowIdr, boolean allowSei) {
      this.timestampAdjuster = timestampAdjuster;
      this.allowIdr = allowIdr;
      this.allowSei = allowSei;
      this.sparseTracks = new SparseArray();
      this.sparseSlices = new SparseArray();
      this.currentSliceState = new SliceHeader();
      this.previousSliceState = new SliceHeader();
      // The bit reader is built on the same array just stored in buffer, with both numeric
      // arguments 0.
      byte[] bytes = this.buffer = new byte[128];
      this.bufferReader = new NalBitArray(bytes, 0, 0);
      this.sliceHeaderSeen = false;
      this.flushed = false;
      SliceHeader previous = this.previousSliceState;
      previous.hasSliceType = false;
      previous.isComplete = false;
   }
}
