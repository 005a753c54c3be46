package unnamed

import com.google.gson.Gson
import fenbenor.me.entities.Cover
import fenbenor.me.framework.SearchV3TrendingResponseDto
import fenbenor.me.services.AccountSession
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

/*
 * SearchViewModel's work on its identity and the idle page: who searches (the session's search
 * identity, as DelegatingFunctionAdapter's onIdentityChanged handles it in the other version) and
 * the trending queries of that identity.
 */

private val trendingJson = Json { ignoreUnknownKeys = true }

/** Follows the session's search identity; each new identity starts the search over. */
suspend fun SearchViewModel.observeQueries() {
    AccountSession.searchIdentities.identity.changes.collect { identity -> onIdentityChanged(identity) }
}

/**
 * A new identity (or none) closes the shown suggestions as abandoned, ends the running requests,
 * moves the search id on and shows the idle page of the new identity: its recent searches and
 * trending queries.
 */
fun SearchViewModel.onIdentityChanged(identity: SearchIdentity?) {
    commitSuggestionMetrics(SuggestionOutcome.ABANDON, null)
    nextRequest()
    resetSuggestionState()
    pendingFilterSearch = null
    eligibilityChecked = false
    currentQuery = identity
    currentSearchId += 1L
    if (identity != null) {
        (searchRepository as fenbenor.me.repository.search.PersistentRecentSearchStore).loadHistory(identity.userId)
    }
    _state.value = SearchUiState(identityEpoch = currentSearchId, content = buildSuggestionState())
    refreshIdleContent()
}

/**
 * Fetches the trending queries of [identity] into the trending cache and shows them on the idle
 * page while the identity is still current. A failure pauses trending fetches for a minute.
 */
suspend fun SearchViewModel.refreshTrending(request: SearchRequest, identity: SearchIdentity) {
    val items = try {
        val response = withContext(Dispatchers.IO) { ParseCloudApi.searchTrending(request) }
        trendingJson.decodeFromString(SearchV3TrendingResponseDto.serializer(), Gson().toJson(response)).items
    } catch (exception: CancellationException) {
        throw exception
    } catch (exception: Throwable) {
        suggestionEngine.markErrorIfCurrent(identity)
        SearchViewModel.logError("Search trending request failed")
        return
    }
    suggestionEngine.storeIfCurrent(identity, items)
    if (currentQuery != identity) return
    val trending = suggestionEngine.trendingFor(identity, request.filter).items
    _state.update { value ->
        val idle = value.content as? IdleContent
        if (idle != null) value.copy(content = idle.copy(trending = trending)) else value
    }
}

/** The cover as the story's A/B test shows it (its test title and image; see Cover.applyParseObject). */
fun Cover.applyAbTest(abTest: CoverAbTestManager): Cover = applyParseObject(abTest)
