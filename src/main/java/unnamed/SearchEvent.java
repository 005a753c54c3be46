/*
 * Analytics event whose type selects the name returned by eventName. The long constructor builds a
 * type-6 "search results" event: it validates the query, counts and ids, then writes the query,
 * source, corrected-from value, counts, best-match flag, ids and filter parameters into the params
 * inherited from BaseEvent. The int constructor only sets the type.
 */
package unnamed;

import java.util.LinkedHashMap;

import kotlin.Pair;
import kotlin.text.StringsKt;

import fenbenor.me.entities.search.SearchFilters;

public final class SearchEvent extends BaseEvent {
    public final int type;

    public SearchEvent(String query, SearchOrigin source, String str, int i2, int i3, int i4, boolean z,
            SearchFilters filters, String sessionId, String submitId) {
        super();
        this.type = 6;
        // A null query, sessionId or submitId throws NullPointerException before any parameter is
        // written. source is not checked here, but it is dereferenced later.
        java.util.Objects.requireNonNull(query); java.util.Objects.requireNonNull(sessionId); java.util.Objects.requireNonNull(submitId);
        // Filter parameters are built up front but added only after every fixed key.
        LinkedHashMap map = AppUtils.buildFilterParams(filters);
        this.params.put("query", query);
        Pair[] pairs = new Pair[3];
        Long storiesCount = (long) i2;
        pairs[0] = new Pair<>("stories count", storiesCount);
        Long categoriesCount = (long) i3;
        pairs[1] = new Pair<>("categories count", categoriesCount);
        Long authorsCount = (long) i4;
        pairs[2] = new Pair<>("authors count", authorsCount);
        // The three counts are paired with their keys as Long values, so requireNonNegative checks
        // them together before any count is stored.
        AnalyticsChecks.INSTANCE.requireNonNegative(pairs);
        // A blank id logs an error, and then throw null raises NullPointerException, so
        // construction fails. For example, a sessionId of spaces aborts the event.
        if (StringsKt.isBlank(sessionId)) {
            LogHolder.Log2.error("sessionId must not be blank");
            throw null;
        }
        if (StringsKt.isBlank(submitId)) {
            LogHolder.Log2.error("submitId must not be blank");
            throw null;
        }
        this.params.put("source", source.getValue());
        // The corrected-from value goes through putMask rather than a plain put.
        AnalyticsChecks.INSTANCE.putMask(this.params, "corrected from", str);
        // Counts and the best-match flag are stored as decimal strings; for example, i2 = 12
        // becomes "12" and z = true becomes "true".
        this.params.put("stories count", String.valueOf(i2));
        this.params.put("categories count", String.valueOf(i3));
        this.params.put("authors count", String.valueOf(i4));
        this.params.put("has best match", String.valueOf(z));
        this.params.put("session", sessionId);
        this.params.put("submit id", submitId);
        this.params.putAll(map);
    }

    @Override
    public final String eventName() {
        switch (this.type) {
            case 0:
                return "open tab";
            case 1:
                return "search entity open";
            case 2:
                return "search error";
            case 3:
                return "search";
            case 4:
                return "search feedback open";
            case 5:
                return "search filters apply";
            case 6:
                return "search results";
            case 7:
                return "search results shown";
            case 8:
                return "search suggest pick";
            default:
                // Any type outside 0 to 8, including negatives, gets this last name.
                return "search suggest shown";
        }
    }

    /**
     * Sets only the type and adds no parameters.
     */
    public SearchEvent(int type) {
        super();
        this.type = type;
    }
}
