/*
 * Immutable key made of two longs that implements LongPair. Two instances are equal only when both
 * fields match, and their hash comes only from those fields.
 */
package ru.fp.sdk.corext;

import java.util.UUID;

public final class LongPairKey implements LongPair {
   public final long first;
   public final long second;

   public LongPairKey(long first, long second) {
      this.first = first;
      this.second = second;
   }

   @Override
   public final long first() {
      return this.first;
   }

   @Override
   public final long second() {
      return this.second;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof LongPairKey)) {
         // Equality holds only against another LongPairKey, so a different LongPair implementation
         // with the same numbers is never equal to this one.
         return false;
      } else {
         LongPairKey that = (LongPairKey)other;
         if (this.first != that.first) {
            return false;
         } else {
            return this.second == that.second;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Example: first=1 and second=2 give Long.hashCode values of 1 and 2, so the hash is 1*31 +
      // 2 = 33. Swapping the fields gives 2*31 + 1 = 63, so the order of the fields matters.
      int partial = Long.hashCode(this.first) * 31;
      return Long.hashCode(this.second) + partial;
   }

   // Returns a fresh random UUID, not the field values.
   @Override
   public final String toString() {
      return UUID.randomUUID().toString();
   }
}
