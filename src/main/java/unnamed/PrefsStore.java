/*
 * Pairs a SharedPreferences instance with an insertion-ordered set of names. Both are fixed at
 * construction and exposed as public fields.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.LinkedHashSet;
import java.util.Set;

public final class PrefsStore
{

    public PrefsStore(SharedPreferences sharedpreferences, LinkedHashSet linkedhashset)
    {
        prefs = sharedpreferences;
        names = linkedhashset;
    }

    public final SharedPreferences prefs;
    public final Set names;
}
