/*
 * Contract for a source that hands out playback periods and holds a current item. Periods are
 * created from an id, an allocator and a start position in microseconds, and are handed back
 * through releasePeriod. Implementers that keep the defaults report null metadata and a single
 * window.
 */
package unnamed;

public interface MediaSource {
   androidx.media3.common.MediaItem getCurrentTimeline();

   void setTimeline(androidx.media3.common.MediaItem timeline);

   androidx.media3.exoplayer.source.MediaPeriod createPeriod(androidx.media3.exoplayer.source.MediaSource.MediaPeriodId id, androidx.media3.exoplayer.upstream.Allocator allocator, long startPositionUs);

   default androidx.media3.common.Timeline getMetadata() {
      return null;
   }

   default boolean isSingleWindow() {
      return true;
   }

   void releasePeriod(androidx.media3.exoplayer.source.MediaPeriod period);

   void maybeThrowSourceInfoRefreshError();
}
