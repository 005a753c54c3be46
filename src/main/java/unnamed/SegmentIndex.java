/*
 * Declares how to convert between segment numbers and media times in microseconds within a period,
 * count the segments, and find each segment's RangedUri for DASH playback. Each method takes
 * either a period duration or a time-shift depth, along with the time or segment number to
 * resolve.
 */
package unnamed;

public interface SegmentIndex {
  long getDurationUs(long segmentNum, long periodDurationUs);

  long getTimeUsAt(long timeUs, long timeShiftBufferDepthUs);

  long getSegmentNum(long timeUs, long periodDurationUs);

  long getFirstSegmentNum(long periodDurationUs, long nowUs);

  long getSegmentCount(long periodDurationUs);

  long getStartSegmentNum();

  androidx.media3.exoplayer.dash.manifest.RangedUri getSegmentUrl(long segmentNum);

  boolean isExplicit();

  long getSegmentCountAt(long timeUs, long periodDurationUs);

  long getTimeUs(long segmentNum);
}
