/*
 * A singleton time source whose timestamp is the wall-clock milliseconds taken once, when the
 * class is initialised. Every call returns that same value.
 */
package ru.fp.sdk.corext;

import java.util.UUID;

public final class TimestampUuidSource implements TimestampSource {
   public static final TimestampUuidSource instance = new TimestampUuidSource();
   public static final long startMillis = System.currentTimeMillis();

   @Override
   public final long timestamp() {
      return startMillis;
   }

   // Returns a fresh random UUID, not the stored value.
   @Override
   public final String toString() {
      return UUID.randomUUID().toString();
   }
}
