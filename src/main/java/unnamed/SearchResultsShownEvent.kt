package unnamed

/**
 * The "search results shown" event (SearchEvent type 7) of a result page seen on screen: the
 * query, source, session and submit id, the section counts and the top hit, with the filters'
 * parameters, under the keys of the "search results" event. The positional flags have no key in
 * the tree and are not sent.
 */
fun SearchResultsShownMetrics.toAnalyticsEvent(): SearchEvent {
    val event = SearchEvent(7)
    val params = event.params
    params["query"] = query
    (source as? SearchOrigin)?.let { params["source"] = it.value }
    params["stories count"] = counts.stories.toString()
    params["categories count"] = counts.genres.toString()
    params["authors count"] = counts.authors.toString()
    params["has best match"] = hadTopHit.toString()
    params["session"] = sessionId
    params["submit id"] = submitId
    params.putAll(filters)
    return event
}
