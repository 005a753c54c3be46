package unnamed

import com.google.gson.Gson
import fenbenor.me.framework.SearchV3ResponseDto
import java.util.UUID
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

/*
 * SearchViewModel's lost pieces around a submitted search (submitSearch launches the last two) and
 * its recent-search collector.
 */

private val searchJson = Json { ignoreUnknownKeys = true }

/**
 * Shows the owner's recent searches on the idle page as the history changes (removing or clearing
 * one, a new owner, a new search).
 */
suspend fun SearchViewModel.collectFlow() {
    (searchRepository as fenbenor.me.repository.search.PersistentRecentSearchStore).historyCache.items.collect { recent ->
        _state.update { value ->
            val idle = value.content as? IdleContent
            if (idle != null) value.copy(content = idle.copy(recent = recent)) else value
        }
    }
}

/**
 * The loading state of [search] starts without its spinner, so a fast answer never flashes one;
 * after flushDelayMs the spinner shows while the same search is still loading.
 */
suspend fun SearchViewModel.commitSearch(search: SearchRequestSnapshot) {
    delay(flushDelayMs)
    if (!isCurrentSearch(search)) return
    _state.update { value ->
        val loading = value.content as? LoadingContent
        if (loading != null && !loading.showSpinner) value.copy(content = loading.copy(showSpinner = true)) else value
    }
}

/**
 * Runs the `searchV3` request of [search], maps the answer (resultMapper) and shows it through the
 * covers' A/B tests: a result page, or the empty page with the idle page's recommendations (at most
 * 6). A result page starts its "results shown" metrics. A failure shows the error page and keeps
 * the search for retry. Nothing reaches the screen once a newer search or query took over.
 */
suspend fun SearchViewModel.runSearchRequest(search: SearchRequestSnapshot) {
    val result = try {
        val response = withContext(Dispatchers.IO) {
            ParseCloudApi.searchStories(search.request as SearchRequest, search.query, search.filters)
        }
        val dto = searchJson.decodeFromString(SearchV3ResponseDto.serializer(), Gson().toJson(response))
        resultMapper.map(dto, UUID.randomUUID().toString())
    } catch (exception: CancellationException) {
        throw exception
    } catch (exception: Throwable) {
        if (!isCurrentSearch(search)) return
        SearchViewModel.logError("Search request failed")
        pendingFilterSearch = search
        _state.update { value -> value.copy(content = SearchErrorState(exception.toAppError())) }
        return
    }
    if (!isCurrentSearch(search)) return
    val results = applyCoverTests(result)
    val snapshot = SearchViewModel.buildSearchState(search, results)
    val empty = results.topHit == null && results.items.isEmpty() && results.sections.isEmpty() && results.related.isEmpty()
    _state.update { value ->
        value.copy(content = if (empty) EmptyResultsContent(snapshot, historyItems.take(6)) else ResultsContent(snapshot))
    }
    if (!empty) {
        lastShown[snapshot.epoch] = snapshot
        metricsTracker.start(snapshot.info)
    }
}

/** Submits the failed search again (the error page's retry button), keeping its session. */
fun SearchViewModel.retry() {
    val search = pendingFilterSearch ?: return
    submitSearch(SearchRequestData(search.identity, search.text, search.query, search.filters, search.source), search.sessionId, false)
}
