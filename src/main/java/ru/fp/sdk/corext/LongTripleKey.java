/*
 * Immutable key made of three longs, compared field by field in the order first, second, third.
 * Unlike LongPairKey, it implements no interface.
 */
package ru.fp.sdk.corext;

import java.util.UUID;

import unnamed.ListUtils;

public final class LongTripleKey {
   public final long first;
   public final long second;
   public final long third;

   public LongTripleKey(long first, long second, long third) {
      this.first = first;
      this.second = second;
      this.third = third;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof LongTripleKey)) {
         // Any object that is not a LongTripleKey, null included, compares unequal here before any
         // field is read.
         return false;
      } else {
         LongTripleKey that = (LongTripleKey)other;
         if (this.first != that.first) {
            return false;
         } else if (this.second != that.second) {
            return false;
         } else {
            return this.third == that.third;
         }
      }
   }

   @Override
   public final int hashCode() {
      // The hash starts from the first field's hash times 31. ListUtils.combine then folds in the
      // second field, and the third field's hash is added last.
      int partial = ListUtils.combine(Long.hashCode(this.first) * 31, 31, this.second);
      return Long.hashCode(this.third) + partial;
   }

   // Returns a fresh random UUID, not the field values.
   @Override
   public final String toString() {
      return UUID.randomUUID().toString();
   }
}
