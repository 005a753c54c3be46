/*
 * Owns the search screen's state as one StateFlow whose content moves between idle (history and
 * trending), suggesting, loading and results, driven by query, pick, filter and submit calls from
 * the UI. Each new request goes through nextRequest, which closes the results metrics for what is
 * on screen, increments requestEpoch and cancels running jobs. Coroutines capture the epoch,
 * identity and query when they start and apply their output only while those still match.
 * Suggestion impressions collect in a MetricsBuffer until commitSuggestionMetrics turns them into
 * one analytics event. The filter panel decides whether the results MetricsTracker is paused or
 * running.
 */
package unnamed

import android.os.SystemClock
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import unnamed.DI
import org.kodein.di.direct
import org.kodein.di.instance
import fenbenor.me.core.AppError
import fenbenor.me.entities.Cover
import fenbenor.me.entities.search.SearchFilters
import fenbenor.me.repository.search.SearchRepositoryImpl
import unnamed.SearchV3DtoMapper as ResultMapper

/**
 * Search flow owner: view-model state, session metrics, typed suggestion
 * interactions, and result context for stories.
 */
class SearchViewModel(
    di: DI,
    callbacks: SearchCallbacks
) : ViewModel() {

    /**
     * Every dependency is resolved from the container when the view model is built; the nullable
     * ones (coverAbTest, bannerPresenter, suggestionSource) are null-checked at each use before
     * anything depends on them.
     */
    val catalog: Catalog = di.direct.instance()
    val navigator: Navigator? = di.direct.instance<Navigator>()
    val coverAbTest: CoverAbTest? = di.direct.instance<CoverAbTest>()
    val bannerPresenter: CountryProvider? = di.direct.instance<CountryProvider>()
    val historyStore: HistoryStore = di.direct.instance()
    val searchRepository: SearchRepository = di.direct.instance()
    val suggestionEngine: SuggestionEngine = di.direct.instance()
    val resultMapper: ResultMapper = di.direct.instance()
    val metricsLogger: MetricsLogger = di.direct.instance()
    val suggestionSource: SuggestionSource? = di.direct.instance<SuggestionSource>()
    /**
     * Builds the base request for an identity; requestFor strips its sessionId, and submitSearch
     * adds one back.
     */
    val searchInputProvider: (SearchIdentity) -> SearchRequest = { identity ->
        SearchRequest.forIdentity(identity)
    }
    val onEvent: (TrackableEvent) -> Unit = { event -> AnalyticsTracker.track(event) }
    val debounceMs = 250L
    val flushDelayMs = 300L
    val featureFlags: FeatureFlags = di.direct.instance()
    val sessionIdHolder: SessionIdHolder = di.direct.instance()
    val remoteConfigFlow = RemoteConfigFlow.remoteConfig

    /**
     * The single mutable source of UI state; methods either replace it whole or change it through
     * update.
     */
    val _state = MutableStateFlow(SearchUiState())
    val state: StateFlow<SearchUiState> = _state.asStateFlow()

    /**
     * The panel starts with no options and every boolean off, then takes flagEnabled from the
     * feature flag flow's current value, read once here and not observed afterwards.
     */
    val filterState: FilterPanel = FilterPanel().also { panel ->
        panel.state = FilterPanelState(emptySet<FilterOption>().toSet(), false, false, false, false)
        val flagEnabled = featureFlags.isEnabledFlow().value
        panel.update(panel.state.copy(flagEnabled = flagEnabled))
    }

    /**
     * Declared after filterState because this initializer reads the panel; if the panel does not
     * allow tracking at construction, the tracker starts paused. Finished batches come back
     * through onResultsMetricsFlushed.
     */
    val metricsTracker: MetricsTracker =
        MetricsTracker(MetricsClock.SYSTEM, ::onResultsMetricsFlushed).also { tracker ->
            if (!filterState.state.allowsTracking()) {
                tracker.pause()
            }
        }

    /**
     * Mirrors panel.state.allowsTracking(); every filter setter and resetFilters writes it after
     * changing the panel.
     */
    val _filterActive = MutableStateFlow(filterState.state.allowsTracking())
    val filterActiveFlow: StateFlow<Boolean> = _filterActive.asStateFlow()

    /**
     * One extra buffer slot lets a single effect be held while no collector is ready.
     */
    val eventChannel = MutableSharedFlow<SearchEffect>(extraBufferCapacity = 1)
    val eventFlow: SharedFlow<SearchEffect> = eventChannel.asSharedFlow()

    var currentQuery: SearchIdentity? = null
    var hasSearchStarted = false
    /**
     * Compared with the id carried in ResultKey, SuggestionRef and snapshots to reject events from
     * another search.
     */
    var currentSearchId: Long = 0L
    var isPaused = false
    /**
     * Incremented by nextRequest; coroutines and snapshots store the value they started with, and
     * a mismatch marks their output as stale.
     */
    var requestEpoch = 0L
    var searchStartedAt = 0L
    var suggestionJob: Job? = null
    var searchRequestJob: Job? = null
    var searchJob: Job? = null
    var trendingJob: Job? = null
    var eligibilityJob: Job? = null
    var lastSubmittedText: String? = null
    var pendingSuggestionRequest: PendingSearch? = null
    /**
     * True once suggestions were cancelled, which makes isSuggestionRequestCurrent reject late
     * suggestion results until a new query resets it.
     */
    var resultsShown = false
    var pendingSuggestionMetrics: MetricsBuffer? = null
    var pendingImpressionTime: Long? = null
    /**
     * High-water mark of closed suggestion epochs or request ids: impressions and suggestion
     * results keyed at or below it are ignored.
     */
    var lastImpressionTime: Long? = null
    var pendingPick: PendingSuggestionTap? = null
    var pendingFilterSearch: SearchRequestSnapshot? = null
    var eligibilityChecked = false

    var suggestions: List<SuggestionItem> = emptyList()
    /**
     * -1 means no suggestion list is current; resetSuggestionState and cancelSuggestions both
     * restore it.
     */
    var requestId: Long = -1L

    /**
     * Epochs whose results metrics were finished; startResultsMetrics can restart a batch only for
     * an epoch in this set, and shouldTrackImpression refuses result impressions for epochs
     * already in it.
     */
    val shownSessions = LinkedHashSet<Long>()
    val dismissedSessions = LinkedHashSet<Long>()
    /**
     * Snapshot of the results each restarted metrics batch was started for, keyed by epoch and
     * removed when that batch finishes.
     */
    val lastShown = LinkedHashMap<Long, SearchSnapshot>()
    var historyItems: List<Any> = emptyList()

    /**
     * The keys are registered before the four collectors start; the collectors run concurrently in
     * viewModelScope and end when the view model is cleared.
     */
    init {
        callbacks.register("search.identity.user")
        callbacks.register("search.identity.lang")
        callbacks.register("search.identity.appType")
        callbacks.register("search.input")
        callbacks.register("search.submittedText")
        callbacks.register("search.submittedQuery")
        callbacks.register("search.filters")

        viewModelScope.launch { collectFlow() }
        viewModelScope.launch { loadBannerAd() }
        viewModelScope.launch { runWithStateReset() }
        viewModelScope.launch { observeQueries() }
    }

    /**
     * Flush callback from the tracker; the metrics become an analytics event through the guarded
     * emitEvent path.
     */
    fun onResultsMetricsFlushed(metrics: SearchResultsShownMetrics) {
        emitEvent(metrics.toAnalyticsEvent())
    }

    /**
     * Unlike searchOrNull, this hides results that a loading state has marked hidden. Example:
     * LoadingContent(previous = results, hidePrevious = true) gives null here but results from
     * searchOrNull.
     */
    fun visibleSearchOrNull(): ResultsContent? {
        val content = _state.value.content
        if (content is ResultsContent) {
            return content
        }
        if (content is LoadingContent) {
            val previous = content.previous
            if (!content.hidePrevious) {
                return previous as? ResultsContent
            }
        }
        return null
    }

    fun emitEvent(event: TrackableEvent) {
        // analytics failures must not affect state
        runCatching { onEvent(event) }
    }

    /**
     * Asks the optional source to enrich a suggestion list and publishes the result only if the
     * returned token matches the one sent and the request is still current; a missing source
     * leaves state unchanged.
     */
    suspend fun enrichSuggestions(
        list: List<SuggestionItem>,
        request: SearchRequest,
        identity: SearchIdentity,
        query: String,
        epoch: Long
    ) {
        val source = suggestionSource ?: return
        // The token ties the answer to this epoch, identity and query, so a reply to an older call
        // is discarded.
        val token = EnrichmentToken(epoch, identity, query)
        try {
            val result = (source as SuggestionSourceImpl).enrich(EnrichmentRequest(list, request, token))
            val items = result.items
            if (result.token != token || !isSuggestionRequestCurrent(epoch, identity, query)) {
                return
            }
            suggestions = items
            _state.update { value ->
                value.copy(content = SuggestingResult(query, items, false, epoch))
            }
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the suggestion job through cancelJobs really stops this
            // coroutine.
            throw e
        } catch (e: Throwable) {
            // Failures of requests that are already stale are dropped silently; only a current
            // request logs.
            if (isSuggestionRequestCurrent(epoch, identity, query)) {
                logError("Search suggestion enrichment failed")
            }
        }
    }

    /**
     * Closes the results metrics batch for the visible search, falling back to the tracker's own
     * current batch id and returning when neither exists. The id is moved into shownSessions so
     * startResultsMetrics may resume it later.
     */
    fun finishResultsMetrics() {
        val results = searchOrNull()
        val tracker = metricsTracker
        val id: Long
        if (results != null) {
            id = results.snapshot().epoch
        } else {
            id = tracker.currentBatchId() ?: return
        }
        shownSessions.add(id)
        dismissedSessions.remove(id)
        tracker.finish(id)
        lastShown.remove(id)
    }

    /**
     * Turns the buffered suggestion impressions into one analytics event and returns the session
     * used, or null when there is nothing to commit. A buffer commits once: the committed flag is
     * set before reading, and the buffer is dropped afterwards in every case.
     */
    fun commitSuggestionMetrics(outcome: SuggestionOutcome, sessionId: String?): String? {
        val buffer = pendingSuggestionMetrics ?: return null
        val commit: SuggestionCommit?
        if (!buffer.committed) {
            buffer.committed = true
            val batch = buffer.pending as SuggestionBatch?
            if (batch != null) {
                val keys = batch.keys
                buffer.pending = null
                val query = batch.query
                val count = keys.size
                // Counts keys per type, sorted by type. Example: keys author@3, story@1,
                // author@none give types "author:2,story:1" and docs "3|1", since keys without a
                // position are skipped.
                val typeCounts = keys.groupingBy { it.key }.eachCount()
                val types = typeCounts.entries
                    .sortedWith(compareBy { it.key })
                    .joinToString(",") { "${it.key}:${it.value}" }
                val docs = keys.mapNotNull { it.pos }.joinToString("|")
                commit = SuggestionCommit(query, count, types, docs, batch.renders, outcome)
            } else {
                commit = null
            }
        } else {
            commit = null
        }
        // Clearing the buffer and pending time happens even when no commit is built, so a
        // cancelled or repeated commit still closes the impression window.
        pendingSuggestionMetrics = null
        val pending = pendingImpressionTime
        if (pending != null) {
            val closed = lastImpressionTime
            // Raises the high-water mark to at least the pending impression. Example: closed 4 and
            // pending 7 give 7; closed 9 keeps 9; no closed value gives 7.
            lastImpressionTime = maxOf(closed ?: pending, pending)
        }
        pendingImpressionTime = null
        if (commit == null) {
            return null
        }
        // Prefers the caller's session, then the holder's stored id, then whatever currentId()
        // supplies.
        val session = sessionId ?: sessionIdHolder.id ?: sessionIdHolder.currentId()
        val query = commit.query
        val count = commit.count
        val types = commit.types
        // A blank docs string becomes null so putIfNotNull leaves the parameter out.
        val docs = if (commit.docs.isBlank()) null else commit.docs
        val renders = commit.renders
        val committedOutcome = commit.outcome
        val event = SearchEvent(9)
        // These checks throw IllegalArgumentException before the event is emitted; the buffer was
        // already cleared above.
        require(count > 0) { "count must be positive for a committed suggestion list" }
        require(renders > 0) { "renders must be positive" }
        require(!session.isBlank()) { "sessionId must not be blank" }
        val params = event.params
        params["query"] = query
        params["count"] = count.toString()
        params["types"] = types
        params.putIfNotNull("docs", docs)
        params["renders"] = renders.toString()
        params["outcome"] = committedOutcome.value
        params["session"] = session
        emitEvent(event)
        return session
    }

    /**
     * Idle content combines the repository's cached history, trending items for the current
     * identity's filter and the externally supplied historyItems; trending is empty while no
     * identity is set.
     */
    fun buildSuggestionState(): IdleContent {
        val identity = currentQuery
        val trending = if (identity == null) {
            emptyList()
        } else {
            val filter = requestFor(identity).filter
            suggestionEngine.trendingFor(identity, filter).items
        }
        return IdleContent(
            (searchRepository as SearchRepositoryImpl).historyCache.items.value,
            trending,
            historyItems
        )
    }

    /**
     * A search is current only if identity, search id and epoch match the live fields and the
     * submitted text, query and filters in state still equal the snapshot's.
     */
    fun isCurrentSearch(search: SearchRequestSnapshot): Boolean {
        if (currentQuery == search.identity && currentSearchId == search.id && requestEpoch == search.epoch) {
            val state = _state
            if (state.value.submittedText == search.text &&
                state.value.submittedQuery == search.query &&
                state.value.filters == search.filters
            ) {
                return true
            }
        }
        return false
    }

    /**
     * identityEpoch is set from currentSearchId by clearQuery, so a token compares against that
     * stored value.
     */
    fun isCurrentRequestToken(token: Long): Boolean {
        return _state.value.identityEpoch == token
    }

    fun isCurrentIdentity(identity: SearchIdentity, searchId: Long): Boolean {
        return currentQuery == identity && currentSearchId == searchId
    }

    /**
     * A suggestion result is current only if identity and epoch match, suggestions were not
     * cancelled, the epoch is above the closed mark, the trimmed input (passed through truncate
     * with 30) equals the query and a SuggestingResult for that query is shown. Example: epoch 5
     * with lastImpressionTime 5 fails, because 5 > 5 is false.
     */
    fun isSuggestionRequestCurrent(epoch: Long, identity: SearchIdentity, query: String): Boolean {
        if (currentQuery == identity && requestEpoch == epoch && !resultsShown) {
            val closed = lastImpressionTime
            if (closed == null || epoch > closed) {
                val input = _state.value.input
                if (truncate(30, input.trim()) == query) {
                    val content = _state.value.content as? SuggestingResult
                    if (content?.query == query) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Handles every input change: renews the session, then reuses shown suggestions, falls back to
     * idle or clears, or starts a new suggestion load. The order matters, because metrics are
     * committed before nextRequest moves the epoch.
     */
    fun onQueryChanged(query: String, isTextChange: Boolean) {
        val trimQuery = truncate(30, query)
        val current = _state.value
        // A change that is not a text edit and leaves the input the same is ignored.
        if (!isTextChange && trimQuery == current.input) return
        val holder = sessionIdHolder
        // Only an existing session is renewed or extended; if none exists yet, the holder is left
        // untouched.
        holder.id?.let { sessionId ->
            val nowMs = SystemClock.elapsedRealtime()
            // A session with an id but no timestamp fails here with IllegalStateException.
            val lastAt = checkNotNull(holder.timestamp)
            // a session is renewed after 30 minutes without input
            if (nowMs < lastAt || nowMs - lastAt <= 1800000L) {
                holder.id = sessionId
            } else {
                val nextId = holder.generator()
                require(!nextId.isBlank()) { "Search session ID must not be blank" }
                holder.id = nextId
            }
            holder.timestamp = nowMs
        }
        val nextQuery = truncate(30, trimQuery.trim())
        val previousQuery = truncate(30, current.input.trim())
        // Whitespace-only edits keep the same trimmed query ("cat" to "cat "), so the shown
        // suggestions stay and only the raw input is stored.
        if (nextQuery.length >= 2 && nextQuery == previousQuery) {
            val content = current.content
            if (content is SuggestingResult && content.query == nextQuery && !resultsShown) {
                _state.update { value -> value.copy(input = trimQuery) }
                return
            }
        }
        // Dropping below two characters closes the suggestion impression with a CANCEL outcome
        // before the epoch changes.
        if (nextQuery.length < 2) {
            commitSuggestionMetrics(SuggestionOutcome.CANCEL, null)
        }
        // Moves to a new epoch and cancels in-flight jobs, so any suggestion load still running
        // becomes stale.
        nextRequest()
        pendingFilterSearch = null
        if (nextQuery.isEmpty()) {
            clearQuery()
            return
        }
        _state.update { value -> value.copy(input = trimQuery) }
        // A single character shows the idle content instead of suggestions.
        if (nextQuery.length < 2) {
            resetSuggestionState()
            _state.update { value -> value.copy(content = buildSuggestionState()) }
            return
        }
        val identity = currentQuery
        // Without an identity nothing can be loaded, so the cached suggestions are shown with
        // loading off.
        if (identity == null) {
            _state.update { value ->
                value.copy(content = SuggestingResult(nextQuery, suggestions, false, requestId))
            }
            return
        }
        // Reuses the current suggestions when the text equals the last one loaded, without
        // starting a new request.
        if (nextQuery == lastSubmittedText) {
            _state.update { value ->
                value.copy(content = SuggestingResult(nextQuery, suggestions, false, requestId))
            }
            return
        }
        lastSubmittedText = nextQuery
        resultsShown = false
        // Epoch, request, previous list and id are captured now so that loadSuggestions checks its
        // answer against the values from launch time.
        val epoch = requestEpoch
        val request = requestFor(identity)
        val pastSuggestions = suggestions
        val suggestionId = requestId
        val currentSearch = pendingSuggestionRequest
        // Keeps the previous suggestions visible with the loading flag on until the new load
        // replaces them.
        _state.update { value ->
            value.copy(content = SuggestingResult(nextQuery, pastSuggestions, true, suggestionId))
        }
        suggestionJob = viewModelScope.launch {
            loadSuggestions(
                identity,
                nextQuery,
                epoch,
                request,
                trimQuery,
                pastSuggestions,
                suggestionId,
                currentSearch
            )
        }
    }

    /**
     * Decides whether an impression should be tracked. Result impressions need visible results of
     * the current search and epoch that are not yet finished. Suggestion impressions need the
     * shown list, the pending request and the event to share one request id above the closed mark.
     */
    fun shouldTrackImpression(event: ImpressionKey?): Boolean {
        when (event) {
            is ResultKey -> {
                val results = visibleSearchOrNull()
                if (results != null) {
                    val key = event.key
                    if (event.id == currentSearchId &&
                        key == results.snapshot().epoch &&
                        !shownSessions.contains(key)
                    ) {
                        return true
                    }
                }
            }
            is SuggestionRef -> {
                val content = _state.value.content as? SuggestingResult
                if (content != null) {
                    val request = pendingSuggestionRequest
                    if (request != null) {
                        val key = event.requestId
                        if (event.id == currentSearchId &&
                            key == content.requestId &&
                            key == request.requestId &&
                            !content.suggestions.isEmpty()
                        ) {
                            val closed = lastImpressionTime
                            if (closed == null || key > closed) {
                                var buffer = pendingSuggestionMetrics
                                if (buffer == null) {
                                    // The buffer is created lazily at the first suggestion
                                    // impression that passes the checks above.
                                    buffer = MetricsBuffer(9, false)
                                    pendingSuggestionMetrics = buffer
                                }
                                val query = request.query
                                val keys = request.keys
                                var shouldTrack = true
                                if (!buffer.committed) {
                                    val lastId = buffer.lastId as Long?
                                    if (lastId == null || key > lastId) {
                                        buffer.lastId = key
                                        if (!keys.isEmpty()) {
                                            val previous = buffer.pending as SuggestionBatch?
                                            buffer.pending = SuggestionBatch(
                                                query,
                                                keys.toList(),
                                                (previous?.renders ?: 0) + 1
                                            )
                                        } else {
                                            shouldTrack = false
                                        }
                                    } else {
                                        shouldTrack = false
                                    }
                                } else {
                                    shouldTrack = false
                                }
                                if (shouldTrack) {
                                    // Remembered so commitSuggestionMetrics can raise the closed
                                    // mark to this key.
                                    pendingImpressionTime = key
                                }
                                return shouldTrack
                            }
                        }
                    }
                }
            }
            is IgnoredKey -> return false
            null -> return false
        }
        return false
    }

    /**
     * A matching pick is consumed even when its identity or epoch is stale; only a current pick
     * goes on to onSuggestionPicked and returns true.
     */
    fun consumePendingPick(selection: SuggestionSelection, source: PickSource): Boolean {
        val pick = pendingPick
        if (pick != null && pick.selection == selection) {
            val isCurrent = pick.identity == currentQuery && pick.epoch == requestEpoch
            pendingPick = null
            if (isCurrent) {
                onSuggestionPicked(selection.item, selection, pick.request, pick.target)
                return true
            }
        }
        return false
    }

    /**
     * Stores the list for later idle states and patches whichever content is shown: idle content
     * gets the whole list, empty results get only the first six items.
     */
    fun updateHistoryItems(list: ArrayList<Any>) {
        historyItems = list
        _state.update { value ->
            val content = value.content as? IdleContent
            if (content != null) {
                value.copy(content = content.copy(historyItems = list))
            } else {
                value
            }
        }
        _state.update { value ->
            val content = value.content as? EmptyResultsContent
            if (content != null) {
                val items = list.take(6)
                value.copy(content = EmptyResultsContent(content.snapshot, items))
            } else {
                value
            }
        }
    }

    /**
     * Reloads history and trending for the current identity and updates the content only if idle
     * content is still shown. A trending refresh starts only when needed and no trending job is
     * active. The eligibility load starts when no eligibility job is active and eligibilityChecked
     * is false.
     */
    fun refreshIdleContent() {
        val identity = currentQuery ?: return
        val userId = identity.userId
        val repository = searchRepository
        (repository as SearchRepositoryImpl).loadHistory(userId)
        val request = requestFor(identity)
        val trending = suggestionEngine.trendingFor(identity, request.filter)
        _state.update { value ->
            if ((value.content as? IdleContent) != null) {
                val recent = repository.historyCache.items.value
                value.copy(content = IdleContent(recent, trending.items, historyItems))
            } else {
                value
            }
        }
        if (trending.needsRefresh) {
            val job = trendingJob
            if (job == null || !job.isActive) {
                trendingJob = viewModelScope.launch { refreshTrending(request, identity) }
            }
        }
        val latest = currentQuery
        if (latest != null) {
            val job = eligibilityJob
            if ((job == null || !job.isActive) && !eligibilityChecked) {
                val searchId = currentSearchId
                eligibilityJob = viewModelScope.launch { loadEligibility(latest, searchId) }
            }
        }
    }

    /**
     * Turns off every boolean and option. The tracking state is read before and after, so the
     * tracker is resumed or paused only on a real transition; a resume also restarts metrics for
     * the visible results.
     */
    fun resetFilters() {
        val panel = filterState
        val wasTracking = panel.state.allowsTracking()
        panel.update(panel.state.copy(primary = false))
        panel.update(panel.state.copy(secondary = false))
        panel.update(panel.state.copy(tertiary = false))
        for (option in FilterOption.entries) {
            panel.setOption(option, false)
        }
        val tracker = metricsTracker
        if (!wasTracking && panel.state.allowsTracking()) {
            tracker.resume()
            startResultsMetrics()
        } else if (wasTracking && !panel.state.allowsTracking()) {
            tracker.pause()
        }
        _filterActive.value = panel.state.allowsTracking()
    }

    /**
     * Cancels work and replaces the whole state, so input, submitted text, query and filters go
     * back to SearchUiState defaults while identityEpoch takes currentSearchId.
     */
    fun clearQuery() {
        cancelJobs()
        pendingFilterSearch = null
        resetSuggestionState()
        _state.value = SearchUiState(
            identityEpoch = currentSearchId,
            content = buildSuggestionState()
        )
    }

    /**
     * Resets only the fields; callers publish the matching content themselves.
     */
    fun resetSuggestionState() {
        lastSubmittedText = null
        suggestions = emptyList()
        requestId = -1L
        pendingSuggestionRequest = null
        resultsShown = false
    }

    /**
     * Outside the Google store the banner is always eligible. Otherwise the language must be "ru"
     * and the provider must report "RU"; a null country, a missing provider or an AppError asks
     * for a retry, while other exceptions propagate to the caller.
     */
    suspend fun checkEligibility(identity: SearchIdentity): BannerEvent {
        if (StoreConfig.store != StoreType.Google) {
            return BannerEvent.ELIGIBLE
        }
        if (identity.lang != "ru") {
            return BannerEvent.INELIGIBLE
        }
        val provider = bannerPresenter ?: return BannerEvent.RETRY_LATER
        return try {
            val country = provider.getCountryCode()
            if (country == "RU") {
                BannerEvent.ELIGIBLE
            } else if (country == null) {
                BannerEvent.RETRY_LATER
            } else {
                BannerEvent.INELIGIBLE
            }
        } catch (e: AppError) {
            BannerEvent.RETRY_LATER
        }
    }

    /**
     * Restarts a results metrics batch after tracking resumes. It acts only when the visible
     * results belong to the current epoch, that epoch was finished earlier, the tracker has no
     * active batch and its pending ids hold this request token; the token and epoch are then
     * removed from the pending and finished sets.
     */
    fun startResultsMetrics() {
        val results = visibleSearchOrNull()
        if (results != null) {
            val epoch = results.snapshot().epoch
            if (epoch == requestEpoch) {
                val shown = shownSessions
                if (shown.contains(epoch)) {
                    val metrics = results.snapshot().info
                    val tracker = metricsTracker
                    val pending = tracker.pendingIds
                    val metricsId = metrics.requestToken
                    if (tracker.activeBatch == null && pending.contains(metricsId)) {
                        pending.remove(metricsId)
                        tracker.start(metrics)
                        shown.remove(epoch)
                        lastShown[epoch] = results.snapshot()
                    }
                }
            }
        }
    }

    /**
     * Closes every suggestion epoch up to the larger of requestEpoch and requestId, so late
     * impressions and results are rejected. resultsShown is set after resetSuggestionState, which
     * would otherwise clear it.
     */
    fun cancelSuggestions() {
        val max = maxOf(requestEpoch, requestId)
        val closed = lastImpressionTime
        lastImpressionTime = maxOf(closed ?: max, max)
        suggestionJob?.cancel()
        suggestionJob = null
        resetSuggestionState()
        resultsShown = true
        _state.update { value ->
            val content = value.content as? SuggestingResult
            if (content != null) {
                // The query stays visible while the list is emptied and the request id reset to
                // -1.
                value.copy(content = SuggestingResult(content.query, emptyList(), false, -1L))
            } else {
                value
            }
        }
    }

    /**
     * Same transition handling as resetFilters for one flag: the tracker is resumed or paused only
     * when allowsTracking() changes.
     */
    fun setPrimary(enabled: Boolean) {
        val panel = filterState
        val wasTracking = panel.state.allowsTracking()
        panel.update(panel.state.copy(primary = enabled))
        val tracker = metricsTracker
        if (!wasTracking && panel.state.allowsTracking()) {
            tracker.resume()
            startResultsMetrics()
        } else if (wasTracking && !panel.state.allowsTracking()) {
            tracker.pause()
        }
        _filterActive.value = panel.state.allowsTracking()
    }

    /**
     * Per-option form of the same transition; for the remaining setters only the changed field
     * differs.
     */
    fun setOption(option: FilterOption, enabled: Boolean) {
        val panel = filterState
        val wasTracking = panel.state.allowsTracking()
        panel.setOption(option, enabled)
        val tracker = metricsTracker
        if (!wasTracking && panel.state.allowsTracking()) {
            tracker.resume()
            startResultsMetrics()
        } else if (wasTracking && !panel.state.allowsTracking()) {
            tracker.pause()
        }
        _filterActive.value = panel.state.allowsTracking()
    }

    fun setSecondary(enabled: Boolean) {
        val panel = filterState
        val wasTracking = panel.state.allowsTracking()
        panel.update(panel.state.copy(secondary = enabled))
        val tracker = metricsTracker
        if (!wasTracking && panel.state.allowsTracking()) {
            tracker.resume()
            startResultsMetrics()
        } else if (wasTracking && !panel.state.allowsTracking()) {
            tracker.pause()
        }
        _filterActive.value = panel.state.allowsTracking()
    }

    fun setTertiary(enabled: Boolean) {
        val panel = filterState
        val wasTracking = panel.state.allowsTracking()
        panel.update(panel.state.copy(tertiary = enabled))
        val tracker = metricsTracker
        if (!wasTracking && panel.state.allowsTracking()) {
            tracker.resume()
            startResultsMetrics()
        } else if (wasTracking && !panel.state.allowsTracking()) {
            tracker.pause()
        }
        _filterActive.value = panel.state.allowsTracking()
    }

    /**
     * Starts a new search for the current identity, and does nothing for another identity or a
     * blank session. With keepResults the previous results are captured first and shown under the
     * loading state; otherwise loading starts blank.
     */
    fun submitSearch(request: SearchRequestData, sessionId: String, keepResults: Boolean) {
        if (currentQuery != request.identity || sessionId.isBlank()) {
            return
        }
        var closeable = searchOrNull()
        if (!keepResults) {
            closeable = null
        }
        nextRequest()
        resetSuggestionState()
        val identity = request.identity
        val filters = request.filters
        // Built after nextRequest so the snapshot carries the new epoch; the content types are
        // copied into their own set so later edits by the caller do not change the snapshot.
        val search = SearchRequestSnapshot(
            requestEpoch,
            currentSearchId,
            identity,
            requestFor(identity).copy(sessionId = sessionId),
            request.query,
            request.submittedText,
            filters.copy(contentTypes = filters.contentTypes.toSet()),
            request.source,
            sessionId
        )
        pendingFilterSearch = null
        _state.update { current ->
            current.copy(
                input = truncate(30, search.text),
                submittedText = search.text,
                submittedQuery = search.query,
                filters = search.filters,
                content = LoadingContent(closeable, false)
            )
        }
        // Two jobs run for one search; cancelJobs cancels both at the next request.
        searchJob = viewModelScope.launch { commitSearch(search) }
        searchRequestJob = viewModelScope.launch { runSearchRequest(search) }
    }

    /**
     * Writes the pick to the logger's delegate; exceptions from the write are swallowed by the
     * inner catch, and any other failure by runCatching.
     */
    fun recordPick(request: SearchRequest, pick: SuggestionPick) {
        runCatching {
            val logger = metricsLogger
            val record = pick.toPickRecord()
            val impl = logger as MetricsLoggerImpl
            try {
                impl.delegate.logPick(request, record)
            } catch (e: Exception) {
                // a failed history write is ignored
            }
        }
    }

    /**
     * Applies the A/B test to the cover when one is configured, then rebuilds the display, using
     * the cover's title and category wherever the item's own are null.
     */
    fun applyCoverTest(item: StoryItem): StoryItem {
        var cover = item.cover
        val abTest = coverAbTest
        if (abTest != null) {
            cover = cover.applyAbTest(abTest)
        }
        val display = item.display
        val presentation = StoryDisplay(
            cover.id,
            display.title ?: cover.title,
            display.category ?: cover.category(),
            display.details
        )
        return StoryItem(item.id, cover, presentation, item.label)
    }

    /**
     * The top hit is passed through only when it is a StoryItem; every item in the list is passed
     * through.
     */
    fun applyCoverTests(results: SearchResult): SearchResult {
        var topHit = results.topHit
        if (topHit is StoryItem) {
            topHit = applyCoverTest(topHit)
        }
        val items = results.items.map { item -> applyCoverTest(item) }
        return results.copy(bestMatch = topHit, stories = items)
    }

    public override fun onCleared() {
        logError("onCleared")
    }

    /**
     * Metrics are finished while the old results are still in state; then the epoch moves so
     * captured work becomes stale, and running jobs are cancelled.
     */
    fun nextRequest() {
        finishResultsMetrics()
        requestEpoch += 1L
        cancelJobs()
    }

    /**
     * Runs a new search when the filters change for the results on screen. The event must name the
     * current search and epoch and carry the submitted filters, and the new filters must differ,
     * otherwise nothing happens. An analytics event is emitted first, then the search runs with
     * the previous results kept.
     */
    fun onFiltersChanged(context: FiltersEvent, filters: SearchFilters) {
        val current = searchOrNull() ?: return
        val snapshot = current.snapshot()
        val key = context.request
        if (key.id != currentSearchId) {
            return
        }
        val submittedFilters = snapshot.filters
        if (key.key != snapshot.epoch ||
            context.filters != submittedFilters ||
            filters == submittedFilters
        ) {
            return
        }
        val nextFilters = filters.copy(
            contentTypes = filters.contentTypes.toSet()
        )
        val request = SearchRequestData(
            snapshot.identity,
            snapshot.origin,
            snapshot.query,
            nextFilters,
            SearchSource.FILTERS
        )
        val sessionId = sessionIdHolder.currentId()
        val event = SearchEvent(5)
        require(!sessionId.isBlank()) { "sessionId must not be blank" }
        val params = event.params
        params["session"] = sessionId
        params.putAll(nextFilters.toAnalyticsMap())
        emitEvent(event)
        submitSearch(request, sessionId, true)
    }

    /**
     * The base request never carries a session; only a submitted search attaches one.
     */
    fun requestFor(identity: SearchIdentity): SearchRequest {
        return searchInputProvider(identity).copy(sessionId = null)
    }

    /**
     * Cancels the suggestion and both search jobs and drops any pending pick; trending and
     * eligibility jobs keep running.
     */
    fun cancelJobs() {
        suggestionJob?.cancel()
        searchRequestJob?.cancel()
        searchJob?.cancel()
        pendingPick = null
        suggestionJob = null
        searchRequestJob = null
        searchJob = null
    }

    /**
     * A null query keeps the current input; any other query replaces it after truncation.
     */
    fun resetToIdle(query: String?) {
        resetSuggestionState()
        _state.update { current ->
            current.copy(
                input = if (query != null) truncate(30, query) else current.input,
                content = buildSuggestionState()
            )
        }
    }

    /**
     * Records a picked suggestion: adds its name to history, emits a pick event, logs the pick and
     * returns to idle with the name as input.
     */
    fun onSuggestionPicked(
        item: SuggestionItem,
        pick: SuggestionPick,
        request: SearchRequest,
        target: SuggestionTarget
    ) {
        val query = pick.origin().query
        val name = item.name
        (searchRepository as SearchRepositoryImpl).addToHistory(name)
        val type = when (item) {
            is TextSuggestion -> "story"
            is EntitySuggestion -> item.entity.type
        }
        val pickedName = item.name
        val position = target.position
        val shownCount = target.shownCount
        // A request without a session fails here with IllegalStateException before any event is
        // built.
        val sessionId = checkNotNull(request.sessionId)
        val event = SearchEvent(8)
        require(shownCount > 0) { "shown count must be positive for a pick" }
        // Positions count from 1. Example: position 3 of 5 shown passes; position 0 or 6 throws.
        require(position in 1..shownCount) { "position must be 1-based and within the shown list" }
        require(!sessionId.isBlank()) { "sessionId must not be blank" }
        val params = event.params
        params["type"] = type
        params["name"] = pickedName
        params["query"] = query
        params["position"] = position.toString()
        params["shown count"] = shownCount.toString()
        params["session"] = sessionId
        emitEvent(event)
        recordPick(request, pick)
        resetToIdle(item.name)
    }

    /**
     * Returns filter context only for results of the current search; the ResultKey pairs the
     * search id with the snapshot epoch that onFiltersChanged checks.
     */
    fun filtersContext(): FiltersEvent? {
        val results = searchOrNull()
        if (results != null) {
            val snapshot = results.snapshot()
            val searchId = currentSearchId
            if (snapshot.id == searchId) {
                return FiltersEvent(snapshot.filters, ResultKey(searchId, snapshot.epoch))
            }
        }
        return null
    }

    /**
     * Returns the results being shown, or those behind a loading state even when they are hidden.
     */
    fun searchOrNull(): ResultsContent? {
        val content = _state.value.content
        if (content is ResultsContent) {
            return content
        }
        if (content is LoadingContent) {
            return content.previous as? ResultsContent
        }
        return null
    }

    companion object {
        /**
         * Keeps covers whose category is one of the request's categories and that match its
         * filter, in their original order.
         */
        fun filterCovers(
            suggestions: List<Cover>,
            request: SearchRequest
        ): ArrayList<Cover> = suggestions.filterTo(ArrayList()) { cover ->
            request.categories.contains(cover.category()) &&
                coverMatches(cover, request.filter)
        }

        /**
         * Text suggestions get the key type "story"; entity suggestions use their entity's type.
         */
        fun toSuggestionKey(suggestion: SuggestionItem): SuggestionKey {
            val key = when (suggestion) {
                is TextSuggestion -> "story"
                is EntitySuggestion -> suggestion.entity.type
            }
            return SuggestionKey(key, suggestion.id())
        }

        /**
         * Builds the snapshot for finished results together with its metrics. Example: ten items,
         * one of them the top hit, count nine stories. Each position flag is true only when the
         * positional total exists and equals the count shown.
         */
        fun buildSearchState(
            search: SearchRequestSnapshot,
            results: SearchResult
        ): SearchSnapshot {
            val stories = excludeSelfSuggestions(results).size
            val sections = results.sections
            val authors = sections.size
            val related = results.related
            val genres = related.size
            val counts = SectionCounts(stories, authors, genres)
            val positional = results.positional
            val storyTotal = positional.stories
            val epoch = search.epoch
            val query = search.query
            val source = search.source
            val sessionId = search.sessionId
            val submitId = results.submitId
            val filters = search.filters
            val filterParams = filters.toAnalyticsMap()
            val hadTopHit = results.topHit != null
            val genreTotal = positional.genres
            val authorTotal = positional.authors
            val flags = PositionFlags(
                storyTotal.isPresent() && storyTotal.value == stories,
                authorTotal.isPresent() && authorTotal.value == sections.size,
                genreTotal.isPresent() && genreTotal.value == related.size
            )
            val info = SearchResultsShownMetrics(
                epoch,
                query,
                source,
                sessionId,
                submitId,
                filterParams,
                counts,
                hadTopHit,
                flags
            )
            return SearchSnapshot(
                search.epoch,
                search.id,
                search.identity,
                search.request,
                search.text,
                search.query,
                filters.copy(contentTypes = filters.contentTypes.toSet()),
                source,
                results,
                info
            )
        }

        fun logError(msg: String) {
            // logging must not affect state
            runCatching { Logger.error("SearchViewModel", msg) }
        }

        /**
         * Removes items whose id equals the top hit's id; when the top hit is not a StoryItem, the
         * id compared against is null.
         */
        fun excludeSelfSuggestions(results: SearchResult): ArrayList<StoryItem> {
            val excludeId = (results.topHit as? StoryItem)?.id
            return results.items.filterTo(ArrayList()) { result -> result.id != excludeId }
        }
    }
}
