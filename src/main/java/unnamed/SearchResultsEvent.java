/*
 * Analytics event for search, where the int type picks the name that getName returns. The int-only
 * constructor builds an event with no parameters. The full constructor fixes the type at 5,
 * "search results", and fills params with the query, source, optional correction, counts,
 * best-match flag, session id and the filter entries.
 */
package unnamed;

import java.util.LinkedHashMap;

import kotlin.Pair;
import kotlin.text.StringsKt;

import fenbenor.me.entities.search.SearchFilters;

public final class SearchResultsEvent extends AnalyticsEvent {
    public final int type;

    public SearchResultsEvent(String query, SearchSource source, String origin, int stories, int categories, int authors, boolean hasTotal, SearchFilters filters, String sessionId) {
        type = 5;
        // The filter parameters are built first but stored last, after all the fixed keys.
        LinkedHashMap filtersParams = AppUtils.buildFilterParams(filters);

        params.put("query", query);
        EventParams.ofPairs(new Pair[]{
                new Pair<>("stories count", (long) stories),
                new Pair<>("categories count", (long) categories),
                new Pair<>("authors count", (long) authors)
        });
        // A blank session id stops construction through Failures.raise. By then the query is
        // already in params, but none of the later entries are.
        if (StringsKt.isBlank(sessionId)) {
            Failures.INSTANCE.raise("sessionId must not be blank");
            throw null;
        }
        params.put("source", source.analyticsValue);
        EventParams.putOptional(params, "corrected from", origin);
        // Counts are stored as decimal strings, so 3 stories becomes "3".
        params.put("stories count", String.valueOf(stories));
        params.put("categories count", String.valueOf(categories));
        params.put("authors count", String.valueOf(authors));
        params.put("has best match", String.valueOf(hasTotal));
        params.put("session", sessionId);
        params.putAll(filtersParams);
    }

    public SearchResultsEvent(int i) {
        type = i;
    }

    @Override
    public final String getName() {
        switch (type) {
            case 0:
                return "search entity open";
            case 1:
                return "search error";
            case 2:
                return "search";
            case 3:
                return "search feedback open";
            case 4:
                return "search filters apply";
            case 5:
                return "search results";
            case 6:
                return "search results shown";
            case 7:
                return "search suggest pick";
            // Type 8, and any other number not listed, maps to "search suggest shown".
            default:
                return "search suggest shown";
        }
    }
}
