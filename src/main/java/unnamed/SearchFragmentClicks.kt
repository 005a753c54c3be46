package unnamed

import unnamed.authflow.SearchEntity
import unnamed.authflow.SearchStory

/*
 * SearchFragment's row taps on the running SearchViewModel (the list hands them the tapped result
 * with its position, or the tapped suggestion with its list and place): the result's written from
 * SearchActionFunction's kind 13 (another version's form of the same tap), the suggestion's by its
 * kind 14.
 */

/**
 * A result tap: acted on only while it belongs to the search shown (its identity epoch and page)
 * and the same result still stands at its position. It sends the "search result" click event
 * (2 for a story, 0 for a category or author) and opens a story's cover; the other version's
 * route to an author or category is not in the tree, so that tap only sends its event.
 */
fun SearchViewModel.onSearchResultClicked(click: ResultClick) {
    val position = click.sectionInfo
    if (!isLatest(position.generation)) return
    val snapshot = currentSurface()?.snapshot() ?: return
    if (snapshot.resultId != position.resultId) return
    val section = position.slot.section
    val rank = position.slot.position
    val result = snapshot.result
    // Positions are 1-based; the best match exists only at position 1.
    val index = rank - 1
    val entry: Any? = when (section) {
        AnalyticsSection.BEST_MATCH -> if (index == 0) result.bestMatch else null
        AnalyticsSection.STORIES -> result.stories.getOrNull(index)
        AnalyticsSection.CATEGORIES -> result.categories.getOrNull(index)
        AnalyticsSection.AUTHORS -> result.authors.getOrNull(index)
        null -> null
    }
    val item = click.item
    if (entry != item) return
    val sessionId = snapshot.payload.sessionId
    if (rank <= 0) {
        RequirementChecks.checker.fail("position must be 1-based")
        return
    }
    if (sessionId.isBlank()) {
        RequirementChecks.checker.fail("sessionId must not be blank")
        return
    }
    when (item) {
        is SearchStory -> {
            val event = SearchEvent(2)
            val attributes = event.attributes
            // A blank story name, author or text id is left out rather than sent empty.
            item.cover.title?.takeIf { it.isNotBlank() }?.let { attributes["story name"] = it }
            item.cover.author?.takeIf { it.isNotBlank() }?.let { attributes["author"] = it }
            item.cover.textId?.takeIf { it.isNotBlank() }?.let { attributes["story textId"] = it }
            attributes["query"] = snapshot.normalizedQuery
            attributes["section"] = section.analyticsName
            attributes["position"] = rank.toString()
            attributes["session"] = sessionId
            track(event)
            router?.openCover(item.cover, CoverOpenParams(rank, "search", null, "search", null))
        }
        is SearchEntity -> {
            val event = SearchEvent(0)
            val attributes = event.attributes
            attributes["type"] = item.type.analyticsType
            attributes["title"] = item.title
            attributes["query"] = snapshot.normalizedQuery
            attributes["section"] = section.analyticsName
            attributes["position"] = rank.toString()
            attributes["session"] = sessionId
            track(event)
        }
    }
}

/**
 * A suggestion tap: SearchActionFunction's kind 14 (onSuggestionPicked) on this view model. While
 * the suggestions shown are the list it was tapped in and still hold it, a story opens its cover,
 * and an entity's pick is recorded as the view model's own (SearchActionFunctionSessions.kt).
 */
fun SearchViewModel.onSuggestionClicked(pick: SuggestionPick) {
    SearchActionFunction(this, 14).invoke(pick)
}
