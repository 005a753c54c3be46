/*
 * Captures arguments for a deferred call to one of two static methods of the tracker class, picked
 * by which constructor ran. Both shapes share the extraFirst and extraSecond slots as Object, and
 * run casts them back to the types its mode expects.
 */
package unnamed;

import java.util.Map;

import org.json.JSONObject;

public final class TrackerTask implements Runnable {
    public final int mode;
    public final com.my.tracker.obfuscated.e0 tracker;
    public final String primary;
    public final String secondary;
    public final String tertiary;
    /**
     * Holds the Map in mode 1 and the fourth string in mode 0.
     */
    public final Object extraFirst;
    /**
     * Holds the JSONObject in mode 1 and the fifth string in mode 0.
     */
    public final Object extraSecond;
    public final long time;

    public TrackerTask(com.my.tracker.obfuscated.e0 tracker, Map map, JSONObject jSONObject, String primary, String secondary, String tertiary, long time) {
        this.mode = 1;
        this.tracker = tracker;
        this.extraFirst = map;
        this.extraSecond = jSONObject;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.time = time;
    }

    public TrackerTask(com.my.tracker.obfuscated.e0 tracker, String primary, String secondary, String tertiary, String fourth, String fifth, long time) {
        this.mode = 0;
        this.tracker = tracker;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.extraFirst = fourth;
        this.extraSecond = fifth;
        this.time = time;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        Object second = this.extraSecond;
        Object first = this.extraFirst;
        switch (mode) {
            case 0:
                com.my.tracker.obfuscated.e0.t(this.tracker, this.primary, this.secondary, this.tertiary, (String) first, (String) second, this.time);
                break;
            // Any mode but 0 here is mode 1, the only other value a constructor sets.
            default:
                com.my.tracker.obfuscated.e0.q(this.tracker, (Map) first, (JSONObject) second, this.primary, this.secondary, this.tertiary, this.time);
                break;
        }
    }
}
