/*
 * Wraps preference storage in five generic slots; the preferences constructor fills the first two
 * with the preferences and their editor. The referring query parameters round-trip through one
 * string key as JSON text.
 */
package unnamed;

import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public class SharedHolder {

    public static final SharedState shared = new SharedState();

    /** What the holder holds; as the preference helper, the preferences and their editor. */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    public SharedHolder(Object first, Object second, Object third, Object fourth, Object fifth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    public SharedHolder(SharedPreferences preferences) {
        this(preferences, preferences.edit(), null, null, null);
    }

    /** The stored string, or "bnc_no_value" when none is stored. */
    public String getString(String key) {
        // "bnc_no_value" stands for a missing key, so callers compare against it rather than
        // against null.
        return ((SharedPreferences) first).getString(key, "bnc_no_value");
    }

    public JSONObject getReferringUrlQueryParameters() {
        String stored = getString("bnc_referringUrlQueryParameters");
        // A stored value that is missing or fails to parse yields a new empty JSONObject, never
        // null.
        if (!"bnc_no_value".equals(stored)) {
            try {
                return new JSONObject(stored);
            } catch (JSONException e) {
                // An unreadable record reads as none.
            }
        }
        return new JSONObject();
    }

    /**
     * apply updates the in-memory preferences at once and writes them to disk in the background.
     */
    public void setReferringUrlQueryParameters(JSONObject parameters) {
        ((SharedPreferences.Editor) second).putString("bnc_referringUrlQueryParameters", parameters.toString()).apply();
    }
}
