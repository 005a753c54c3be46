/*
 * Holds the WorkManager log tag built from "BatteryChrgTracker" with the library prefix.
 */
package unnamed;

public abstract class BatteryTrackerTags {
    public static final String TAG = androidx.work.Logger.tagWithPrefix("BatteryChrgTracker");
}
