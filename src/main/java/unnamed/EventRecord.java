/*
 * Immutable holder of one event timestamp; equality, hashing and most of the text form depend on
 * that timestamp alone.
 */
package unnamed;

public final class EventRecord {
   public final long eventTimestamp;

   public EventRecord(long eventTimestamp) {
      this.eventTimestamp = eventTimestamp;
   }

   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      } else {
         if (other instanceof EventRecord) {
            EventRecord record = (EventRecord)other;
            if (this.eventTimestamp == record.eventTimestamp) {
               return true;
            }
         }

         return false;
      }
   }

   @Override
   public final int hashCode() {
      long timestamp = this.eventTimestamp;
      // Folds the 64-bit timestamp into 32 bits by XOR of its halves, then XORs a fixed constant,
      // so equal timestamps give equal hashes.
      return (int)(timestamp ^ timestamp >>> 32) ^ 0xd4d2d6c0;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("EventRecord{eventType=");
      // The eventType printed is always 3; it is not a field.
      builder.append(3);
      builder.append(", eventTimestamp=");
      return StringUtils.appendLongWithSuffix(this.eventTimestamp, "}", builder);
   }
}
