/*
 * Singleton marker with no state, meant to be compared by identity.
 */
package unnamed;

public final class Sentinel {
   public static final Sentinel INSTANCE = new Sentinel();
}
