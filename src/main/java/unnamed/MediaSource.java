package unnamed;

public interface MediaSource {
   SourceTimeline getCurrentTimeline();

   void setTimeline(SourceTimeline timeline);

   SourcePeriod createPeriod(PeriodId id, PeriodAllocator allocator, long startPositionUs);

   /**
    * Sources without metadata can keep this default, which returns null.
    */
   default SourceMetadata getMetadata() {
      return null;
   }

   default boolean isSingleWindow() {
      return true;
   }

   void releasePeriod(SourcePeriod period);

   void maybeThrowSourceInfoRefreshError();
}
