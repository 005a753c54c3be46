/*
 * Pairs a SharedPreferences instance with a set of keys. The preferences must be non-null; the key
 * set is stored without any check.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.LinkedHashSet;
import java.util.Set;

public final class PreferencesStore {
    public final SharedPreferences preferences;
    public final Set keys;

    public PreferencesStore(SharedPreferences preferences, LinkedHashSet keys) {
        preferences.getClass();
        this.preferences = preferences;
        this.keys = keys;
    }
}
