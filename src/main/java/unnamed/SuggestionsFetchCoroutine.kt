/*
 * Runs one debounced search-suggestion fetch as a hand-written suspend state machine, with label
 * recording where to resume: 0 waits out the debounce, 1 calls the API on the IO dispatcher, 2
 * holds its response, and 3 has finished the loaded callback. After each wait it calls
 * isActiveRequest, so a superseded query ends quietly. On success it stores the suggestions and a
 * SuggestionsResult on searchRepo and swaps a new SuggestionsState into uiState with a
 * compare-and-set loop. On any failure other than cancellation it restores the fallback values the
 * same way.
 */
package unnamed

import java.util.ArrayList
import java.util.concurrent.CancellationException
import fenbenor.me.framework.ApiClient

/**
 * The three fallback fields are written back to searchRepo and the UI state only when the request
 * fails.
 */
class SuggestionsFetchCoroutine(
    @JvmField val searchRepo: SearchSuggestionsModel,
    @JvmField val query: SearchQuery,
    @JvmField val queryText: String,
    @JvmField val requestTimestamp: Long,
    @JvmField val source: SearchSource,
    @JvmField val category: String,
    @JvmField val fallbackSuggestions: List<*>,
    @JvmField val fallbackTimestamp: Long,
    @JvmField val fallbackResult: SuggestionsResult,
    completion: SuspendContinuation,
) : SuspendLambdaBase(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * This is the resume point: each suspension sets it before returning COROUTINE_SUSPENDED.
     */
    @JvmField
    var label = 0

    /**
     * Builds a fresh instance with the same captured values, so each invocation starts with label
     * 0.
     */
    override fun create(arg0: Any?, completion: SuspendContinuation): SuspendContinuation {
        return SuggestionsFetchCoroutine(
            searchRepo,
            query,
            queryText,
            requestTimestamp,
            source,
            category,
            fallbackSuggestions,
            fallbackTimestamp,
            fallbackResult,
            completion,
        )
    }

    override fun invoke(arg0: Any?, arg1: Any?): Any? {
        val coroutine = this.create(arg0 as ScopeHandle, arg1 as SuspendContinuation) as SuggestionsFetchCoroutine
        return coroutine.invokeSuspend(Unit)
    }

    override fun invokeSuspend(arg0: Any?): Any? {
        val suggest = searchRepo.uiState
        val coroutineSuspended = SuspendMarker.COROUTINE_SUSPENDED
        val step = label
        // Any label outside 0 to 3 means the machine was resumed without being started.
        if (step != 0 && step != 1 && step != 2 && step != 3) {
            Failures.instance.abort("call to 'resume' before 'invoke' with coroutine")
            return null
        }
        if (step == 0) {
            ResultChecks.throwOnFailure(arg0)
        }
        try {
            var response: Any? = arg0
            if (step == 0) {
                val debounce = searchRepo.debounceMillis
                label = 1
                // If the delay completes without suspending, execution falls through to the step 1
                // work in this same call.
                if (CoroutineUtils.delay(debounce, this) == coroutineSuspended) {
                    return coroutineSuspended
                }
            } else {
                ResultChecks.throwOnFailure(arg0)
            }
            // A resume after onSuggestionsLoaded has nothing left to do.
            if (step == 3) {
                return Unit
            }
            if (step != 2) {
                // A newer query may have replaced this one during the debounce delay.
                if (!searchRepo.isActiveRequest(requestTimestamp, query, queryText)) {
                    return Unit
                }
                val provider = searchRepo.api
                label = 2
                val api = provider as ApiClient
                val request = SearchSuspendLambda(queryText, api, source, null, 13)
                response = Coroutines.withContext(IoDispatcher.INSTANCE, request, this)
                if (response == coroutineSuspended) {
                    return coroutineSuspended
                }
            }
            // On a resume at step 2, response still holds arg0, which is the result that
            // withContext returns.
            val suggestions = response as List<*>
            // This check runs again because the query may have changed while the network call was
            // running.
            if (!searchRepo.isActiveRequest(requestTimestamp, query, queryText)) {
                return Unit
            }
            searchRepo.lastSuggestions = suggestions
            searchRepo.lastTimestamp = requestTimestamp
            val timestamp = requestTimestamp
            val currentQuery = query
            val sessionStart = searchRepo.sessionStart
            val items = ArrayList<Any?>(CollectionUtils.sizeOrDefault(suggestions, 10))
            for (item in suggestions) {
                items.add(SearchSuggestionsModel.toItem(item as SuggestionDto))
            }
            val loaded = SuggestionsResult(currentQuery, sessionStart, timestamp, category, queryText, source, items)
            searchRepo.lastResult = loaded
            // This retries until no concurrent writer has changed uiState between the read and the
            // swap.
            while (true) {
                val current = suggest.value
                val updated = SearchUiState.copy(
                    current as SearchUiState, null, null, null, null,
                    SuggestionsState(queryText, suggestions, false, requestTimestamp), 31
                )
                if (suggest.compareAndSet(current, updated)) {
                    break
                }
            }
            label = 3
            if (searchRepo.onSuggestionsLoaded(suggestions, source, query, queryText, requestTimestamp, this) == coroutineSuspended) {
                return coroutineSuspended
            }
            return Unit
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Throwable) {
            // Falls back to the previous suggestions below.
        }
        // A failed request that has since been superseded must not overwrite the newer query's
        // state.
        if (!searchRepo.isActiveRequest(requestTimestamp, query, queryText)) {
            return Unit
        }
        SearchSuggestionsModel.logFailure("Search suggestion request failed")
        searchRepo.lastSuggestions = fallbackSuggestions
        searchRepo.lastTimestamp = fallbackTimestamp
        searchRepo.lastResult = fallbackResult
        while (true) {
            val current = suggest.value
            val updated = SearchUiState.copy(
                current as SearchUiState, null, null, null, null,
                SuggestionsState(queryText, fallbackSuggestions, false, fallbackTimestamp), 31
            )
            if (suggest.compareAndSet(current, updated)) {
                break
            }
        }
        return Unit
    }
}
