package unnamed

import com.google.gson.Gson
import fenbenor.me.framework.SearchV3SuggestionDto
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import unnamed.authflow.SearchEntityType

/*
 * SearchViewModel.loadSuggestions: the steps of SuggestionsFetchCoroutine (the state machine of the
 * other version's SearchSuggestionsModel) on this view model's state.
 */

private val suggestionJson = Json { ignoreUnknownKeys = true }

/**
 * Waits the debounce, fetches the suggestions of [query] and shows them, unless a newer query or
 * search took over meanwhile (checked after the wait and again after the fetch). The shown list
 * then gets its enrichment (enrichSuggestions). A failed fetch brings back the previous
 * suggestions ([previous], [previousRequestId], [previousRequest]) while the request is current.
 */
suspend fun SearchViewModel.loadSuggestions(
    identity: SearchIdentity,
    query: String,
    epoch: Long,
    request: SearchRequest,
    input: String,
    previous: List<SuggestionItem>,
    previousRequestId: Long,
    previousRequest: PendingSearch?,
) {
    try {
        delay(debounceMs)
        if (!isSuggestionRequestCurrent(epoch, identity, query)) return
        val response = withContext(Dispatchers.IO) { ParseCloudApi.searchSuggestions(request, query) }
        val items = decodeSuggestions(response)
        // Checked again after the fetch, so a slow response never overwrites a newer query's list.
        if (!isSuggestionRequestCurrent(epoch, identity, query)) return
        suggestions = items
        requestId = epoch
        pendingSuggestionRequest = PendingSearch(epoch, query, items.map { SearchViewModel.toSuggestionKey(it) })
        _state.update { value -> value.copy(content = SuggestingResult(query, items, false, epoch)) }
        enrichSuggestions(items, request, identity, query, epoch)
    } catch (exception: CancellationException) {
        throw exception
    } catch (exception: Throwable) {
        // Falls back to the previous suggestions below.
        if (!isSuggestionRequestCurrent(epoch, identity, query)) return
        SearchViewModel.logError("Search suggestion request failed")
        suggestions = previous
        requestId = previousRequestId
        pendingSuggestionRequest = previousRequest
        _state.update { value -> value.copy(content = SuggestingResult(query, previous, false, previousRequestId)) }
    }
}

/** The cloud answer's "suggestions" as items: stories as story suggestions, the rest as entities. */
fun decodeSuggestions(response: Any?): List<SuggestionItem> {
    val body = suggestionJson.parseToJsonElement(Gson().toJson(response)) as? JsonObject ?: return emptyList()
    val list = body["suggestions"] ?: return emptyList()
    val dtos = suggestionJson.decodeFromJsonElement(ListSerializer(SearchV3SuggestionDto.serializer()), list)
    return dtos.mapNotNull { dto -> dto.toSuggestionItem() }
}

/** A suggestion of an unknown type is left out. */
fun SearchV3SuggestionDto.toSuggestionItem(): SuggestionItem? {
    if (type == "story") return StorySummary(id, textId, name, count, null, docId)
    if (SearchEntityType.fromKey(type) == null) return null
    return EntitySuggestion(this)
}
