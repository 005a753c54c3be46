/*
 * Ties the recent-searches feature to one private SharedPreferences file and the key under which
 * entries are stored. The constructor only opens the preferences and sets that key.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import org.jetbrains.annotations.NotNull;

public final class RecentSearchesStore implements SearchHistorySource {
    @NotNull
    public static final RecentSearchesCompanion Companion = new RecentSearchesCompanion();
    public final SharedPreferences preferences;
    public final String recentSearchesKey;

    public RecentSearchesStore(Context context) {
        // Taking the application context keeps the store from holding on to whatever activity or
        // view context was passed in.
        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("fenbenorPreferences", Context.MODE_PRIVATE);
        // Throws NullPointerException if getSharedPreferences returned null.
        sharedPreferences.getClass();
        this.preferences = sharedPreferences;
        this.recentSearchesKey = "search_v3_recent_searches";
    }
}
