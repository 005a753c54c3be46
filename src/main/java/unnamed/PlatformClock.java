/*
 * Supplies a long nanosecond reading and a platform name string.
 */
package unnamed;

public interface PlatformClock {
   long getNanos();

   String getPlatform();
}
