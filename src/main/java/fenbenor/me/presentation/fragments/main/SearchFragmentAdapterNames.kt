package fenbenor.me.presentation.fragments.main

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import unnamed.AppHelpers
import unnamed.BestEntityRow
import unnamed.BestStoryRow
import unnamed.EntityRow
import unnamed.EntitySuggestion
import unnamed.IdleClickTarget
import unnamed.IdleSearchState
import unnamed.PendingCallbackQueue
import unnamed.QueryChipKind
import unnamed.QueryChips
import unnamed.Recommendations
import unnamed.ResultPosition
import unnamed.SearchCorrectedResults
import unnamed.SearchEmptyState
import unnamed.SearchErrorState
import unnamed.SearchLoadingState
import unnamed.SearchPosition
import unnamed.SearchRowAdapter
import unnamed.SearchSource
import unnamed.SearchUiState
import unnamed.SearchVisibilityDescriptor
import unnamed.SearchVisibilityTracker
import unnamed.SectionHeaderRow
import unnamed.StoryEntry
import unnamed.StorySummary
import unnamed.SubmissionToken
import unnamed.SubmitQuery
import unnamed.SuggestionRow
import unnamed.SuggestionsState
import unnamed.HomeFeedSection

/*
 * SearchFragment's list adapter is SearchRowAdapter; these are the two calls the fragment makes on
 * it beyond the adapter's own: its rows for a ui state, and the watched result row at a position.
 */

/** The rows the search list shows for [state], as SearchStateObserver builds them for its content. */
fun searchRows(state: SearchUiState): List<SearchSource> = when (val content = state.content) {
    is IdleSearchState -> buildList {
        val target = IdleClickTarget(state.identityEpoch)
        if (content.recent.isNotEmpty()) {
            add(SectionHeaderRow(HomeFeedSection.RECENT, false, target))
            add(QueryChips(QueryChipKind.RECENT, content.recent.mapIndexed { index, text -> SubmitQuery(text, index) }, target))
        }
        if (content.trending.isNotEmpty()) {
            add(SectionHeaderRow(HomeFeedSection.TRENDING, false, target))
            add(QueryChips(QueryChipKind.TRENDING, content.trending.mapIndexed { index, item -> SubmitQuery(item.query, index) }, target))
        }
        if (content.recommendations.isNotEmpty()) {
            add(SectionHeaderRow(HomeFeedSection.RECOMMENDATIONS, false, target))
            add(Recommendations(content.recommendations, "search idle", target))
        }
    }
    is SuggestionsState -> {
        // A key seen again gets the next duplicate ordinal, so repeated suggestions stay distinct rows.
        val keyCounts = HashMap<String, Int>()
        content.items.mapIndexed { index, item ->
            val key = when (item) {
                is StorySummary -> "story:" + (item.id ?: item.textId ?: item.name)
                is EntitySuggestion -> "entity:" + (item.entity.id ?: item.entity.textId ?: item.name)
                else -> "suggestion:$index"
            }
            val duplicate = keyCounts[key] ?: 0
            keyCounts[key] = duplicate + 1
            SuggestionRow(item, index, duplicate, content.query,
                SearchPosition(state.identityEpoch, content.responseToken, index + 1, content.items.size, index))
        }
    }
    // Without the spinner the previous page stays on screen while the next one loads.
    is SearchLoadingState -> when (val previous = content.previous.takeUnless { content.showSpinner }) {
        is SearchCorrectedResults -> AppHelpers.buildSearchItems(previous.page.result, previous.page.filters,
            previous.page.submittedText, previous.page.identityEpoch, previous.page.renderId)
        is SearchEmptyState -> AppHelpers.buildRecommendationItems(previous.page.result, previous.page.submittedText,
            previous.recommendations, previous.page.identityEpoch, previous.page.renderId)
        null -> emptyList()
    }
    is SearchCorrectedResults -> AppHelpers.buildSearchItems(content.page.result, content.page.filters,
        content.page.submittedText, content.page.identityEpoch, content.page.renderId)
    is SearchEmptyState -> AppHelpers.buildRecommendationItems(content.page.result, content.page.submittedText,
        content.recommendations, content.page.identityEpoch, content.page.renderId)
    is SearchErrorState -> emptyList()
}

/**
 * Shows [state]'s rows. Once they are in the list, the list shows when it has rows, and a result
 * page (its rows carry a SubmissionToken) becomes the queue's current key, so results bound for
 * it reach the queue's listener, and the page is watched for its rows coming into view.
 */
fun SearchRowAdapter.submit(state: SearchUiState, list: RecyclerView, callbacks: PendingCallbackQueue, tracker: SearchVisibilityTracker) {
    val rows = searchRows(state)
    submitRows(rows) { token ->
        list.visibility = if (rows.isEmpty()) View.GONE else View.VISIBLE
        if (token is SubmissionToken) {
            callbacks.currentKey = token
            callbacks.pending.remove(token)?.values?.forEach(callbacks::submit)
            tracker.track(token.renderId)
        }
        Unit
    }
}

/** A result row was bound: its place goes to the queue (to the listener once its page is the current key). */
fun PendingCallbackQueue.onBound(position: ResultPosition) = submit(position)

/** The result row at [position] as the visibility tracker watches it; null for other rows. */
fun SearchRowAdapter.descriptorAt(position: Int): SearchVisibilityDescriptor? {
    val place: ResultPosition = when (val row = currentList.getOrNull(position)) {
        is BestStoryRow -> row.descriptor
        is BestEntityRow -> row.descriptor
        is StoryEntry -> row.descriptor
        is EntityRow -> row.descriptor
        else -> return null
    }
    // The row holds its section position and index, not the page's total (0 here).
    return SearchVisibilityDescriptor(place.secondaryId,
        SearchPosition(place.primaryId, place.secondaryId, place.header.position, 0, place.ordinal))
}
