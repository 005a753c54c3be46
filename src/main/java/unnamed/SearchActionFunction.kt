/*
 * Implements many callbacks as one function object: the integer kind picks the behaviour in
 * invoke, and receiver is the object the callback acts on. The search handlers share
 * SearchViewModel state: generation checks, the current surface snapshot, the impression ids, the
 * view tracker and the pending clicked or viewed result ids. Before acting, most of them compare
 * the argument with the state shown right now, so a late or repeated callback does nothing. Other
 * kinds cover key input for a text field, download toasts, broadcasting table invalidations, cover
 * selection and SDK calls. decodeBytes builds the strings passed to the SDK clients.
 */
package unnamed

import android.os.Bundle
import android.os.RemoteException
import android.os.SystemClock
import android.util.Log
import android.view.KeyCharacterMap
import android.widget.EditText
import android.widget.ViewAnimator
import java.util.Locale
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Ref
import fenbenor.me.R
import fenbenor.me.core.AppError
import fenbenor.me.entities.Cover
import fenbenor.me.entities.search.SearchFilters
import fenbenor.me.presentation.fragments.main.SearchFragment
import fenbenor.me.repository.search.PersistentRecentSearchStore.RecentSearchRecord
import fenbenor.me.repository.search.RecentSearchStore
import fenbenor.me.services.SessionService

/**
 * Function reference whose kind decides which of invoke's branches runs, so a single class can
 * serve as many different callbacks. The receiver, name and signature are only stored through
 * FunctionReferenceImpl; the behaviour itself comes from invoke.
 */
class SearchActionFunction : FunctionReferenceImpl, Function1<Any?, Any?> {

    /**
     * Selects the branch in invoke. Values 0 to 28 have their own case, and any other value falls
     * through to the SDK branch at the end. It is fixed at construction and never changes.
     */
    @JvmField
    val kind: Int

    /**
     * The no-argument form is always a reference to SearchQueryNormalizer.normalize with kind 21,
     * so invoking it runs normalizeQuery on a String and returns the normalized String.
     */
    constructor() : super(
        1,
        SearchQueryNormalizer.INSTANCE,
        SearchQueryNormalizer::class.java,
        "normalize",
        "normalize(Ljava/lang/String;)Ljava/lang/String;",
        0,
    ) {
        kind = 21
    }

    /**
     * Full form: the caller supplies both the reflection metadata and the kind. Nothing checks
     * that the two agree, so kind alone decides what invoke does.
     */
    constructor(
        arity: Int,
        receiver: Any?,
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int,
        kind: Int,
    ) : super(arity, receiver, owner, name, signature, flags) {
        this.kind = kind
    }

    /**
     * Short form: arity 1 and flags 0, with owner, name and signature looked up from the kind in
     * the companion. Only kinds 2, 3, 4, 6, 11, 23, 26 and 29 have their own entries; any other
     * kind gets the CoverEditor and onCoverChanges metadata. This affects only the reflection
     * data, not the behaviour.
     */
    constructor(receiver: Any?, kind: Int) : super(
        1,
        receiver,
        ownerOf(kind),
        nameOf(kind),
        signatureOf(kind),
        0,
    ) {
        this.kind = kind
    }

    /**
     * Handles a tap on a search suggestion. A tap is acted on only while it still matches exactly
     * what is on screen. The generation, surfacing id, list size and the item at the tapped
     * position must all be unchanged, and the view model's live suggestion session must also
     * match. Otherwise the tap belongs to an older list and is dropped with Unit.
     */
    private fun onSuggestionPicked(arg: Any?): Any? {
        val pick = arg as SuggestionPick
        val viewModel = receiver as SearchViewModel
        val navigator = viewModel.navigator
        val tap = pick.context
        val held = pick.suggestion
        val generation = tap.generation
        val surfacingId = tap.surfacingId
        // A tap recorded under an older generation is ignored before any UI state is read.
        if (!viewModel.isLatest(generation)) return Unit
        // The panel must still be a suggestions panel. If the UI has moved to results, idle or
        // error, the tap is stale.
        val m = (viewModel.uiState.value as SearchUiState).panel as? SuggestionsPanel ?: return Unit
        val group = m.items
        if (m.surfacingId != surfacingId) return Unit
        val livePlaceSurfacingId = viewModel.suggestionSurfacingId ?: return Unit
        // The list size is compared as well. Example: the tap recorded position 2 in a 5-item
        // group, and the list then refreshed to 4 items. groupSize no longer matches, so the tap
        // is dropped even if position 2 still exists.
        if (livePlaceSurfacingId != surfacingId || group.size != tap.groupSize) return Unit
        // A position past the end gives null and returns Unit instead of throwing.
        val lineTap = group.getOrNull(tap.position) as Suggestion? ?: return Unit
        if (lineTap is TextSuggestion && held is TextSuggestion) {
            // Text suggestions count as the same when both query and label match. The object
            // identity of the suggestion is not compared.
            if (lineTap.query != held.query || lineTap.label != held.label) return Unit
        } else {
            if (lineTap !is EntitySuggestion || held !is EntitySuggestion) return Unit
            val col = lineTap.href
            val name = lineTap.name
            val lineKind = lineTap.kind
            // Entity suggestions must agree on kind (compared by reference), name and href. Title
            // is compared only when both name and href are null, because then it is the only field
            // that can tell two entries apart.
            if (lineKind !== held.kind || name != held.name || col != held.href ||
                name == null && col == null && lineTap.title != held.title
            ) return Unit
        }
        // The stored suggestion session must match the place, the generation and the surfacing id.
        // Its query and envelope are the ones the attribution and the navigation below are built
        // from.
        val session = viewModel.suggestionSession
            ?.takeIf {
                it.place == viewModel.searchPlace && it.generation == generation && it.surfacingId == surfacingId
            }
            ?: return Unit
        val query = session.query
        // The click counter is increased before the target is built. Every accepted tap therefore
        // uses up a token, even when no target is built and the method returns at the null check
        // below.
        viewModel.suggestionClickCounter += 1L
        val token = viewModel.suggestionClickCounter
        val attrib = ClickAttribution(
            AttributionKind.SUGGESTION,
            query,
            tap.position,
            "search suggestion",
            tap.generation,
            held.analyticsId(),
        )
        val built: NavigationTarget?
        if (held is TextSuggestion) {
            // A text suggestion becomes a story target only when the session query is not blank
            // and the suggestion has a non-blank query or label. Otherwise built stays null and
            // nothing happens.
            val pickS = held.takeIf {
                !query.isBlank() && (!it.query.isNullOrBlank() || !it.label.isNullOrBlank())
            }
            built = pickS?.let { SuggestionStoryTarget(it, token, attrib) }
        } else {
            // Anything that is neither a text nor an entity suggestion ends in
            // ExhaustiveWhen.fail, and null is returned instead of Unit.
            if (held !is EntitySuggestion) {
                ExhaustiveWhen.fail()
                return null
            }
            built = ResultTargets.build(held.kind, held.name, held.href, held.title, attrib)
        }
        if (built == null) return Unit
        // Uses the PICK impression if recordImpression returns one. Otherwise it falls back to the
        // current impression id, and finally allocates a new one, so the envelope always carries
        // some impression.
        val impression = viewModel.recordImpression(ImpressionKind.PICK, null)
            ?: viewModel.impressionIds.currentId ?: viewModel.impressionIds.nextId()
        // Copies the session envelope with the chosen impression. The null argument and the
        // trailing flag are passed through unchanged.
        val envelope = SearchEnvelope.copyWith(session.envelope, null, impression, 15)
        // Clears any earlier pending suggestion or story open first, so a new pick replaces rather
        // than stacks with older pending navigation.
        viewModel.clearPendingSuggestion()
        viewModel.pendingStoryOpen = null
        if (built is SuggestionStoryTarget) {
            val storyReq = viewModel.searchPlace
            // Story targets need a search place to record PendingStoryOpen. Without one nothing
            // navigates, but the pending state cleared above stays cleared.
            if (storyReq != null) {
                val open = PendingStoryOpen(built, envelope, storyReq, viewModel.surfaceToken, tap)
                viewModel.pendingStoryOpen = open
                navigator.navigate(built)
            }
        } else {
            // Non-story targets are handed to openSuggestion with the tap context before
            // navigating.
            viewModel.openSuggestion(held, built, envelope, tap)
            navigator.navigate(built)
        }
        return Unit
    }

    /**
     * Opens the single-choice sort dialog for the controls state that was tapped. It does nothing
     * if the view model's controls state has changed since then, or if a sort dialog is already
     * showing, so a double tap cannot stack two dialogs.
     */
    private fun showSortDialog(arg: Any?): Any? {
        val ui = arg as SearchControlsState
        val fragment = receiver as SearchFragment
        val current = fragment.searchViewModel().controlsState()
        if (current != ui) return Unit
        if (fragment.sortDialog?.isShowing == true) return Unit
        val options = SortOption.options
        // indexOf gives -1 when the current sort is not among the options, which is the usual "no
        // item checked" value for a single-choice list.
        val checkedIndex = options.indexOf(ui.filters.sort)
        val dialogLabels = options.map { o -> fragment.getString(SortLabels.labelRes(o as SortOption)) }.toTypedArray()
        val builder = DialogBuilder(fragment.requireContext(), 0)
        val params = builder.params
        params.title = params.context.getText(R.string.search_sort)
        params.items = dialogLabels
        // The click listener gets the same ui snapshot and options list, so a choice is resolved
        // against the list that was shown.
        params.itemClickListener = SortChoiceListener(fragment, ui, options, 0)
        params.checkedItem = checkedIndex
        params.singleChoice = true
        val sortDialog = builder.create()
        // The dismiss listener gets the dialog instance it belongs to, so a late dismiss of an old
        // dialog can be told apart from the current one.
        sortDialog.setOnDismissListener(SortDismissListener(fragment, sortDialog))
        fragment.sortDialog = sortDialog
        // The overlay flag is set before show. If show throws, the dialog reference and the flag
        // are rolled back before the exception is rethrown, so the fragment does not believe a
        // dialog is open.
        fragment.setOverlayVisible(SearchOverlay.SORT, true)
        try {
            sortDialog.show()
        } catch (e: RuntimeException) {
            fragment.sortDialog = null
            fragment.setOverlayVisible(SearchOverlay.SORT, false)
            throw e
        }
        return Unit
    }

    /**
     * Starts a search from a recent, trending or co-search entry. The keyboard is hidden and the
     * input loses focus first, even when the submission later proves stale and is ignored.
     */
    private fun onSearchSubmitted(arg: Any?): Any? {
        val submit = arg as SearchSubmission
        val fragment = receiver as SearchFragment
        fragment.hideKeyboard()
        val binding = fragment.binding
        (binding.searchInput as EditText).clearFocus()
        val viewModel = fragment.searchViewModel()
        val submitRequest = submit.requestKey
        val snapshot = submit.source
        val interaction = submit.item
        // Submissions made under an older generation are ignored.
        if (!viewModel.isLatest(submitRequest.generation())) return Unit
        val panel = (viewModel.uiState.value as SearchUiState).panel
        val groupId = interaction.query
        val index = interaction.index
        if (index < 0) return Unit
        // Source ordinal 0 is checked against the idle panel's recent queries, 1 against its
        // trending list and 2 against the current result's co-search list. In each case the entry
        // at index must still equal the submitted query.
        when (snapshot.ordinal) {
            0 -> if (submitRequest !is IdleRequestKey || panel !is IdlePanel ||
                panel.recentQueries.getOrNull(index) != groupId
            ) return Unit
            1 -> {
                if (submitRequest !is IdleRequestKey || panel !is IdlePanel) return Unit
                val row = panel.trending.getOrNull(index) as TrendingQuery?
                if (row?.query != groupId) return Unit
            }
            2 -> {
                // Co-search submissions must come from a result request whose resultId matches the
                // current surface. Otherwise the list being indexed may not be the one the user
                // saw.
                val co = submitRequest as? ResultRequestKey ?: return Unit
                val surf = viewModel.currentSurface()
                if (surf == null || surf.snapshot().resultId != co.resultId ||
                    surf.snapshot().results.cosearch.getOrNull(index) != groupId
                ) return Unit
            }
            else -> {
                ExhaustiveWhen.fail()
                return null
            }
        }
        // The same ordinals map to RECENT, TRENDING and COSEARCH. This is the source recorded with
        // the request.
        val submitLabel = when (snapshot.ordinal) {
            0 -> SearchSource.RECENT
            1 -> SearchSource.TRENDING
            2 -> SearchSource.COSEARCH
            else -> {
                ExhaustiveWhen.fail()
                return null
            }
        }
        // Filters are carried over only from a result request whose surface is still current and
        // whose normalized query equals the truncated, trimmed submitted query. Example: the
        // surface shows the query "cats" with filters and the co-search entry is " cats ". Both
        // sides compare as "cats", so the filters are kept. A different query starts from default
        // SearchFilters.
        val requestFilters = when (submitRequest) {
            is ResultRequestKey -> {
                val surf = viewModel.currentSurface() ?: return Unit
                val placeSurf = surf.snapshot()
                    ?.takeIf { it.resultId == submitRequest.resultId }
                    ?: return Unit
                if (placeSurf.normalizedQuery == QueryText.truncate(30, groupId.trim())) {
                    placeSurf.filters
                } else {
                    SearchFilters()
                }
            }
            is IdleRequestKey -> SearchFilters()
            is PendingRequestKey -> return Unit
            else -> {
                ExhaustiveWhen.fail()
                return null
            }
        }
        // v keeps the truncated raw text and ss the trimmed and re-truncated form. A query that is
        // only whitespace gives an empty ss and is rejected.
        val v = QueryText.truncate(30, groupId)
        val ss = QueryText.truncate(30, v.trim())
        if (ss.length == 0) return Unit
        val place = viewModel.searchPlace ?: return Unit
        // A fresh impression id is recorded as SUBMIT before the request goes out, so the request
        // and the analytics share the same id.
        val impression = viewModel.impressionIds.nextId()
        viewModel.recordImpression(ImpressionKind.SUBMIT, impression)
        (viewModel.recentSearches as RecentSearchStore).add(ss)
        viewModel.submitSearch(SearchRequestData(place, v, ss, requestFilters, submitLabel), impression)
        return Unit
    }

    /**
     * Removes a recent query. It acts only while the idle panel is showing and the exact string is
     * in its list, so a tap on an outdated list is ignored.
     */
    private fun removeRecentSearch(arg: Any?): Any? {
        val query = arg as String
        val viewModel = receiver as SearchViewModel
        val ui = viewModel.uiState.value as SearchUiState
        val idle = ui.panel as? IdlePanel ?: return Unit
        if (query !in idle.recentQueries) return Unit
        val store = viewModel.recentSearches as RecentSearchStore
        // The match against the stored list uses the trimmed text, while the membership check
        // above uses the raw string.
        val trimmed = query.trim()
        if (trimmed.length == 0) return Unit
        // Reading, filtering and writing the record all happen under store.lock, so a concurrent
        // add cannot be lost between the read and the write.
        synchronized(store.lock) {
            val accountKey = store.accountKey
            // With no account key nothing is changed or published.
            if (accountKey != null) {
                val record = store.readRecord(accountKey)
                val remaining = ArrayList<String>()
                // Every stored entry equal to the trimmed query is removed, duplicates included.
                // Example: ["cats", "dogs", "cats"] without "cats" becomes ["dogs"].
                for (item in record.queries as Iterable<*>) {
                    if (item as String != trimmed) {
                        remaining.add(item)
                    }
                }
                // The record is written only when something was removed. The in-memory list is
                // published either way.
                if (remaining != record.queries) {
                    store.writeRecord(RecentSearchRecord(accountKey, remaining))
                }
                store.recentQueries.update(null, remaining)
            }
        }
        return Unit
    }

    /**
     * Sends the query analytics event and opens the feedback screen. Results and empty-results
     * panels always go ahead. An error panel goes ahead only when it has an error and is not
     * retrying. Idle, suggestions and typing panels return Unit, and any other panel type ends in
     * ExhaustiveWhen.fail.
     */
    private fun trackQueryAnalytics(arg: Any?): Any? {
        val typing = arg as SearchQueryAction
        val fragment = receiver as SearchFragment
        val vm = fragment.searchViewModel()
        val ui = vm.uiState.value as SearchUiState
        val placeSurf = vm.currentSurface() ?: return Unit
        val view = placeSurf.snapshot()
        val idle = ui.panel
        if (idle !is ResultsPanel && idle !is EmptyResultsPanel) {
            if (idle !is ErrorPanel) {
                if (idle !is IdlePanel && idle !is SuggestionsPanel && idle !is TypingPanel) {
                    ExhaustiveWhen.fail()
                    return null
                }
                return Unit
            }
            if (idle.error == null || idle.retrying) return Unit
        }
        val meta = typing.requestKey
        // The action must belong to the current request token and result id, and its query must
        // equal the surface's request query. Otherwise it refers to an earlier search.
        if (meta.requestToken != vm.currentRequestToken || meta.resultId != view.resultId) return Unit
        if (typing.query != view.requestQuery) return Unit
        val query = view.normalizedQuery
        val sessionId = view.payload.sessionId
        val event = SearchEvent(3)
        // A blank session id fails the requirement check and returns null before anything is
        // tracked or opened.
        if (sessionId.isBlank()) {
            RequirementChecks.checker.fail("sessionId must not be blank")
            return null
        }
        val attributes = event.attributes
        attributes["query"] = query
        attributes["session"] = sessionId
        vm.track(event)
        // The feedback screen is opened only when the fragment has a main activity, and only after
        // the event has been tracked.
        fragment.mainActivity?.openSearchFeedback()
        return Unit
    }

    /**
     * Runs when result r has been rendered. It starts or keeps a view-tracking session for that
     * result, applies a click that arrived before tracking started, and then releases the
     * analytics events held for it. Any mismatch between the active key, the rendered key and the
     * current surface resets tracking and stops.
     */
    private fun onResultViewed(arg: Any?): Any? {
        val r = (arg as Number).toLong()
        val v = receiver as SearchFragment
        val req = v.activeResultKey ?: return Unit
        val resultId = req.resultId
        if (resultId != r) return Unit
        // If the rendered key no longer matches the active request, what is on screen belongs to a
        // different request, so tracking is reset.
        if (!SearchFragment.matchesKey(v.renderedResultKey, req)) {
            v.resetResultTracking()
            return Unit
        }
        val vm = v.searchViewModel()
        val vw = vm.viewTracker
        val placeSurf = vm.currentSurface()
        val activated: Boolean
        // Tracking is refused when there is no current surface, when it shows another result, when
        // r was already counted as viewed, or when the surface's request token is stale.
        if (placeSurf == null || placeSurf.snapshot().resultId != r || vm.viewedResultIds.contains(r) ||
            placeSurf.snapshot().requestToken != vm.currentRequestToken
        ) {
            activated = false
        } else {
            val inPending = vw.activeResultId()
            // When the tracker is already active on r, that counts as activated with no new
            // session. Otherwise a new session is started only for a candidate that is not
            // completed, is newer than lastActivatedId and is not already the active view.
            if (inPending == null || inPending != r) {
                val candidate = placeSurf.snapshot().payload
                val completed = vw.completedIds as Set<Any?>
                val candidateId = candidate.resultId
                if (!completed.contains(candidateId)) {
                    val nextId = vw.lastActivatedId as Long?
                    if (nextId == null || candidateId > nextId) {
                        val activeToken = vw.activeView as ResultViewSession?
                        if (activeToken == null || activeToken.result.resultId != candidateId) {
                            // The previous session is finished before the new one is installed.
                            // The new one starts its clock at elapsedRealtime but only resumes at
                            // once if the tracker is not paused.
                            vw.finish(null)
                            val now = SystemClock.elapsedRealtime()
                            val incoming = ResultViewSession(candidate, now)
                            if (!vw.paused) {
                                incoming.resume(now)
                            }
                            vw.activeView = incoming
                            vw.lastActivatedId = candidateId
                            activated = true
                        } else {
                            activated = false
                        }
                    } else {
                        activated = false
                    }
                } else {
                    activated = false
                }
            } else {
                activated = true
            }
            // A click recorded before the view started (see kind 13, which adds to
            // pendingViewedResultIds) is applied here. It is removed from the pending set and
            // marks the open session as clicked, at most once.
            if (activated && vm.pendingViewedResultIds.remove(r)) {
                val active = (vw.activeView as ResultViewSession?)?.takeIf { it.result.resultId == r }
                if (active != null && !active.closed && !active.clicked) {
                    active.clicked = true
                }
            }
        }
        if (!activated) {
            v.resetResultTracking()
            return Unit
        }
        val red = v.resultAnalytics ?: return Unit
        val pending = red.pendingByKey
        // Negative tokens or ids mean the request was never assigned one. The requirement check
        // fails and null is returned before any analytics state changes.
        if (req.requestToken < 0L || resultId < 0L) {
            RequirementChecks.checker.fail("Result token must be assigned before analytics begin")
            return null
        }
        val last = red.lastResultId
        // Held events are released only for results newer than the last one handled. Example:
        // lastResultId 4, r 6, pending keys with ids 5, 6 and 7. The events for 6 are sent to the
        // sink in insertion order, the key for 5 is dropped as superseded, and 7 stays pending.
        if (last == null || resultId > last) {
            red.lastResultId = resultId
            red.activeKey = req
            val collection: Collection<*> =
                (pending.remove(req) as LinkedHashMap<*, *>?)?.values ?: emptyList<Any?>()
            val iterator = pending.keys.iterator()
            while (iterator.hasNext()) {
                val key = iterator.next() as ResultRequestKey
                if (key.resultId <= resultId) {
                    iterator.remove()
                }
            }
            val sink = red.sink
            for (item in collection) {
                sink.invoke(item)
            }
            collection.size
        }
        return Unit
    }

    /**
     * Normalizes a query for comparison. It lowercases with Locale.ROOT, so the result does not
     * depend on the device language, and then replaces every 'ё' with 'е'. Lowercasing comes first
     * so that uppercase 'Ё' is also covered. Example: "Ёлка" becomes "ёлка" and then "елка".
     */
    private fun normalizeQuery(arg: Any?): Any? {
        val query = arg as String
        val string = query.lowercase(Locale.ROOT)
        return string.replace('ё', 'е')
    }

    /**
     * Builds and tracks the end-of-results summary event for one result, after checking that its
     * counters are consistent. Any broken rule fails the requirement check and returns null
     * without tracking.
     */
    private fun logSearchSessionSummary(arg: Any?): Any? {
        val p4 = arg as SessionSummary
        val viewModel = receiver as SearchViewModel
        val request = p4.payload
        val visible = p4.viewedCounts
        val all = p4.seenCounts
        val requestFilters = p4.viewedMasks
        // The render snapshot is removed, not just read, so each result can be summarized once. A
        // second summary for the same id is reported as missing and returns Unit.
        val snapshotView = viewModel.renderSnapshots.remove(request.resultId) as SearchSnapshot?
        if (snapshotView == null) {
            SearchViewModel.reportMissing("Missing render snapshot for ${request.resultId}")
            return Unit
        }
        val typed = request.query
        val metaKind = request.source
        val surf = request.counts
        val hasBestMatch = request.hasBestMatch
        val storyCount = surf.stories
        val categoryCount = surf.categories
        val authorCount = surf.authors
        // These four counts come from seenCounts and are sent as the "seen" attributes.
        // MapLookups.require is used for every section, so a missing section key is not silently
        // treated as zero.
        val visibleStoryCount = (MapLookups.require(ResultSection.STORIES, all) as Number).toInt()
        val visibleCatCount = (MapLookups.require(ResultSection.CATEGORIES, all) as Number).toInt()
        val visibleAuthCount = (MapLookups.require(ResultSection.AUTHORS, all) as Number).toInt()
        val visibleBestMatch = (MapLookups.require(ResultSection.BEST_MATCH, all) as Number).toInt()
        // Best match seen is reported as a flag that is true when its seen count is above zero.
        val visibleBestMatch2 = visibleBestMatch > 0
        val maxStoryIdx = p4.maxStoryPosition
        // These come from viewedCounts and are sent as the "viewed" attributes.
        val storiesSeen = (MapLookups.require(ResultSection.STORIES, visible) as Number).toInt()
        val categoriesSeen = (MapLookups.require(ResultSection.CATEGORIES, visible) as Number).toInt()
        val authorsSeen = (MapLookups.require(ResultSection.AUTHORS, visible) as Number).toInt()
        val bestMatchViewed = (MapLookups.require(ResultSection.BEST_MATCH, visible) as Number).toInt() > 0
        // The three masks come from viewedMasks for stories, categories and authors, in that
        // order. catMask is the authors mask.
        val storyMask = requestFilters[ResultSection.STORIES] as String?
        val categoriesMask = requestFilters[ResultSection.CATEGORIES] as String?
        val catMask = requestFilters[ResultSection.AUTHORS] as String?
        val clicked = p4.clicked
        val dwellSec = p4.dwell
        val ok = snapshotView.filters
        val sessionId = request.sessionId
        val fields = SearchEvent(6)
        AnalyticsChecks.requireNonNegative(
            arrayOf(
                Pair("stories count", storyCount.toLong()),
                Pair("categories count", categoryCount.toLong()),
                Pair("authors count", authorCount.toLong()),
                Pair("stories seen", visibleStoryCount.toLong()),
                Pair("categories seen", visibleCatCount.toLong()),
                Pair("authors seen", visibleAuthCount.toLong()),
                Pair("stories viewed", storiesSeen.toLong()),
                Pair("categories viewed", categoriesSeen.toLong()),
                Pair("authors viewed", authorsSeen.toLong()),
                Pair("dwell", dwellSec),
            ),
        )
        // For each section the rule is count >= seen >= viewed. Example: 10 stories, 4 seen and 2
        // viewed passes, while 4 seen with 5 viewed fails.
        if (visibleStoryCount > storyCount) {
            RequirementChecks.checker.fail("stories seen must not exceed stories count")
            return null
        }
        if (visibleCatCount > categoryCount) {
            RequirementChecks.checker.fail("categories seen must not exceed categories count")
            return null
        }
        if (visibleAuthCount > authorCount) {
            RequirementChecks.checker.fail("authors seen must not exceed authors count")
            return null
        }
        if (storiesSeen > visibleStoryCount) {
            RequirementChecks.checker.fail("stories viewed must not exceed stories seen")
            return null
        }
        if (categoriesSeen > visibleCatCount) {
            RequirementChecks.checker.fail("categories viewed must not exceed categories seen")
            return null
        }
        if (authorsSeen > visibleAuthCount) {
            RequirementChecks.checker.fail("authors viewed must not exceed authors seen")
            return null
        }
        // A viewed best match must also have been seen, and either best match flag requires the
        // payload to report hasBestMatch.
        if (bestMatchViewed && (visibleBestMatch <= 0)) {
            RequirementChecks.checker.fail("best match viewed requires best match seen")
            return null
        }
        if (!hasBestMatch && (visibleBestMatch2 || bestMatchViewed)) {
            RequirementChecks.checker.fail("best match metrics require a displayed best match")
            return null
        }
        // A max story position must be present exactly when some story was seen, and must lie
        // between the seen count and the total. Example: 10 stories with 3 seen allows a maximum
        // of 3 to 10. A maximum of 2 fails because three distinct seen stories cannot all sit at
        // positions up to 2.
        if (visibleStoryCount == 0) {
            if (maxStoryIdx != null) {
                RequirementChecks.checker.fail("max story position requires at least one seen story")
                return null
            }
        } else {
            if (maxStoryIdx == null) {
                RequirementChecks.checker.fail("max story position is required when stories were seen")
                return null
            }
            val maxInt = maxStoryIdx.toInt()
            if (visibleStoryCount > maxInt || maxInt > storyCount) {
                RequirementChecks.checker.fail("max story position must be compatible with stories seen and count")
                return null
            }
        }
        // Masks are validated before any attribute is written, so an invalid mask stops the event
        // from being built.
        AnalyticsChecks.validateMask("stories viewed mask", storyMask)
        AnalyticsChecks.validateMask("categories viewed mask", categoriesMask)
        AnalyticsChecks.validateMask("authors viewed mask", catMask)
        if (sessionId.isBlank()) {
            RequirementChecks.checker.fail("sessionId must not be blank")
            return null
        }
        val attributes = fields.attributes
        attributes["query"] = typed
        attributes["source"] = metaKind.analyticsName
        attributes["stories count"] = storyCount.toString()
        attributes["categories count"] = categoryCount.toString()
        attributes["authors count"] = authorCount.toString()
        attributes["has best match"] = hasBestMatch.toString()
        attributes["stories seen"] = visibleStoryCount.toString()
        attributes["categories seen"] = visibleCatCount.toString()
        attributes["authors seen"] = visibleAuthCount.toString()
        attributes["best match seen"] = visibleBestMatch2.toString()
        // The max story position is added only when present, that is, only when at least one story
        // was seen.
        if (maxStoryIdx != null) attributes["max story position"] = maxStoryIdx.toInt().toString()
        attributes["stories viewed"] = storiesSeen.toString()
        attributes["categories viewed"] = categoriesSeen.toString()
        attributes["authors viewed"] = authorsSeen.toString()
        attributes["best match viewed"] = bestMatchViewed.toString()
        AnalyticsChecks.putMask(attributes, "stories viewed mask", storyMask)
        AnalyticsChecks.putMask(attributes, "categories viewed mask", categoriesMask)
        AnalyticsChecks.putMask(attributes, "authors viewed mask", catMask)
        attributes["clicked"] = clicked.toString()
        attributes["dwell"] = dwellSec.toString()
        attributes["session"] = sessionId
        // The filters of the removed snapshot are added last, so their keys can overwrite any
        // attribute written above with the same name.
        attributes.putAll(FilterAnalytics.attributesOf(ok))
        viewModel.track(fields)
        return Unit
    }

    /**
     * Opens a context menu at a packed offset. The host comes from the node's local value for
     * LocalContextMenu, and without a host the request is dropped. Showing runs in a coroutine
     * launched on the node's own scope.
     */
    private fun launchLoad(arg: Any?): Any? {
        val offset = (arg as PackedOffset).packedValue
        val owner = receiver as ContextMenuNode
        val host = LocalValues.currentValueOf(owner, LocalContextMenu.key) as ContextMenuHost? ?: return Unit
        val request = ContextMenuRequest(owner, offset)
        CoroutineBuilders.launchDefault(
            owner.coroutineScope(),
            null,
            null,
            ShowContextMenuTask(owner, offset, host, request, null),
            3,
        )
        return Unit
    }

    /**
     * Adds the argument to the receiver's callbacks. The argument is cast to a one-argument
     * function, so anything else throws ClassCastException.
     */
    private fun registerCallback(arg: Any?): Any? {
        val role = receiver as ListenerHolder
        role.callbacks.register(arg as Function1<*, *>)
        return Unit
    }

    // Сначала печатаемый символ (с учётом мёртвых клавиш), затем команды по модификаторам и клавише.
    private fun handleKeyEvent(arg: Any?): Any? {
        // Returns true when the key was consumed. Text input is only attempted for events with
        // action 0 whose unicode character is not a control character. Everything else goes to the
        // command tables below.
        val keyEvent = (arg as KeyInputEvent).nativeEvent
        val processor = receiver as TextKeyInputHandler
        val ee = processor.selectionState
        val state = processor.editable
        var consumed = true
        val te: TypedTextCommand?
        if (keyEvent.action == 0 && !Character.isISOControl(keyEvent.unicodeChar)) {
            val acc = processor.deadKeyCombiner
            val unicodeChar = keyEvent.unicodeChar
            val code: Int?
            if ((unicodeChar and KeyCharacterMap.COMBINING_ACCENT) != 0) {
                acc.pendingDeadChar = unicodeChar and KeyCharacterMap.COMBINING_ACCENT_MASK
                code = null
            } else {
                val pending = acc.pendingDeadChar
                if (pending != null) {
                    acc.pendingDeadChar = null
                    val deadChar = KeyCharacterMap.getDeadChar(pending, unicodeChar)
                    // getDeadChar returns 0 when the accent and the character do not combine. The
                    // plain character is then typed and the accent is lost. Example: a stored
                    // acute accent followed by 'e' can give é, but followed by a character with no
                    // accented form it gives that character alone.
                    code = if (deadChar == 0) unicodeChar else deadChar
                } else {
                    code = unicodeChar
                }
            }
            te = code?.let { TypedTextCommand(StringBuilder().appendCodePoint(it).toString(), 1) }
        } else {
            te = null
        }
        if (te != null) {
            // Text is committed only when editable is true. On a read-only field the character is
            // reported as not consumed, so the event can reach other handlers. cachedX is cleared
            // because the caret moved, so later vertical moves measure from the new position.
            if (state) {
                processor.commit(listOf(te))
                ee.cachedX = null
            } else {
                consumed = false
            }
        } else if (KeyEventTypes.typeOf(keyEvent) == 2) {
            val modifiers = KeyModifiers.maskOf(keyEvent)
            var command: TextKeyCommand? = if (modifiers == 9) {
                val key = KeyCodeMapper.toKey(keyEvent.keyCode)
                when {
                    KeyCodes.matches(key, KeyCodes.directionLeft) -> TextKeyCommand.SELECT_LINE_LEFT
                    KeyCodes.matches(key, KeyCodes.directionRight) -> TextKeyCommand.SELECT_LINE_RIGHT
                    KeyCodes.matches(key, KeyCodes.directionUp) -> TextKeyCommand.SELECT_HOME
                    KeyCodes.matches(key, KeyCodes.directionDown) -> TextKeyCommand.SELECT_END
                    else -> null
                }
            } else if (modifiers == 1) {
                val key = KeyCodeMapper.toKey(keyEvent.keyCode)
                when {
                    KeyCodes.matches(key, KeyCodes.directionLeft) -> TextKeyCommand.LINE_LEFT
                    KeyCodes.matches(key, KeyCodes.directionRight) -> TextKeyCommand.LINE_RIGHT
                    KeyCodes.matches(key, KeyCodes.directionUp) -> TextKeyCommand.HOME
                    KeyCodes.matches(key, KeyCodes.directionDown) -> TextKeyCommand.END
                    KeyCodes.matches(key, KeyCodes.backspace) -> TextKeyCommand.DELETE_FROM_LINE_START
                    else -> null
                }
            } else {
                null
            }
            if (command == null) {
                val mask = KeyModifiers.maskOf(keyEvent)
                val key = KeyCodeMapper.toKey(keyEvent.keyCode)
                // Backspace maps to DELETE_PREV_CHAR under masks 0, 8 and 12, and to
                // DELETE_PREV_WORD under masks 2 and 10. Any other mask leaves it for the later
                // stages.
                command = if (KeyCodes.matches(key, KeyCodes.backspace)) {
                    if (mask != 0 && mask != 8) {
                        if (mask != 12) {
                            if (mask == 2 || mask == 10) TextKeyCommand.DELETE_PREV_WORD else null
                        } else {
                            TextKeyCommand.DELETE_PREV_CHAR
                        }
                    } else {
                        TextKeyCommand.DELETE_PREV_CHAR
                    }
                } else if ((KeyCodes.matches(key, KeyCodes.enter) || KeyCodes.matches(key, KeyCodes.numPadEnter)) &&
                    (mask == 0 || mask == 8 || mask == 2 || mask == 10)
                ) {
                    TextKeyCommand.NEW_LINE
                } else {
                    null
                }
                if (command == null) {
                    val wordMask = KeyModifiers.maskOf(keyEvent)
                    command = if (wordMask == 10) {
                        val wordKey = KeyCodeMapper.toKey(keyEvent.keyCode)
                        when {
                            KeyCodes.matches(wordKey, KeyCodes.directionLeft) ||
                                KeyCodes.matches(wordKey, KeyCodes.numPadLeft) -> TextKeyCommand.SELECT_LEFT_WORD
                            KeyCodes.matches(wordKey, KeyCodes.directionRight) ||
                                KeyCodes.matches(wordKey, KeyCodes.numPadRight) -> TextKeyCommand.SELECT_RIGHT_WORD
                            KeyCodes.matches(wordKey, KeyCodes.directionUp) ||
                                KeyCodes.matches(wordKey, KeyCodes.numPadUp) -> TextKeyCommand.SELECT_PREV_PARAGRAPH
                            KeyCodes.matches(wordKey, KeyCodes.directionDown) ||
                                KeyCodes.matches(wordKey, KeyCodes.numPadDown) -> TextKeyCommand.SELECT_NEXT_PARAGRAPH
                            else -> null
                        }
                    } else if (wordMask == 2) {
                        val wordKey = KeyCodeMapper.toKey(keyEvent.keyCode)
                        when {
                            KeyCodes.matches(wordKey, KeyCodes.directionLeft) ||
                                KeyCodes.matches(wordKey, KeyCodes.numPadLeft) -> TextKeyCommand.LEFT_WORD
                            KeyCodes.matches(wordKey, KeyCodes.directionRight) ||
                                KeyCodes.matches(wordKey, KeyCodes.numPadRight) -> TextKeyCommand.RIGHT_WORD
                            KeyCodes.matches(wordKey, KeyCodes.directionUp) ||
                                KeyCodes.matches(wordKey, KeyCodes.numPadUp) -> TextKeyCommand.PREV_PARAGRAPH
                            KeyCodes.matches(wordKey, KeyCodes.directionDown) ||
                                KeyCodes.matches(wordKey, KeyCodes.numPadDown) -> TextKeyCommand.NEXT_PARAGRAPH
                            // Under mask 2, the letter H also deletes the previous character.
                            // Delete removes the next word and backslash clears the selection.
                            KeyCodes.matches(wordKey, KeyCodes.letterH) -> TextKeyCommand.DELETE_PREV_CHAR
                            KeyCodes.matches(wordKey, KeyCodes.delete) -> TextKeyCommand.DELETE_NEXT_WORD
                            KeyCodes.matches(wordKey, KeyCodes.backslash) -> TextKeyCommand.DESELECT
                            else -> null
                        }
                    } else if (wordMask == 8) {
                        val wordKey = KeyCodeMapper.toKey(keyEvent.keyCode)
                        when {
                            KeyCodes.matches(wordKey, KeyCodes.moveHome) ||
                                KeyCodes.matches(wordKey, KeyCodes.numPadHome) -> TextKeyCommand.SELECT_LINE_START
                            KeyCodes.matches(wordKey, KeyCodes.moveEnd) ||
                                KeyCodes.matches(wordKey, KeyCodes.numPadEnd) -> TextKeyCommand.SELECT_LINE_END
                            else -> null
                        }
                    } else if (wordMask == 1 &&
                        KeyCodes.matches(KeyCodeMapper.toKey(keyEvent.keyCode), KeyCodes.delete)
                    ) {
                        TextKeyCommand.DELETE_TO_LINE_END
                    } else {
                        null
                    }
                    if (command == null) {
                        val baseMask = KeyModifiers.maskOf(keyEvent)
                        var fallback: TextKeyCommand? = null
                        // In the fallback stage, the letter Z gives REDO under mask 10 and UNDO
                        // under mask 2. Insert copies under mask 2 but pastes under mask 8.
                        if (baseMask == 10) {
                            if (KeyCodes.matches(KeyCodeMapper.toKey(keyEvent.keyCode), KeyCodes.letterZ)) {
                                fallback = TextKeyCommand.REDO
                            }
                        } else if (baseMask == 2) {
                            val baseKey = KeyCodeMapper.toKey(keyEvent.keyCode)
                            fallback = when {
                                KeyCodes.matches(baseKey, KeyCodes.letterC) ||
                                    KeyCodes.matches(baseKey, KeyCodes.insert) ||
                                    KeyCodes.matches(baseKey, KeyCodes.numPadInsert) -> TextKeyCommand.COPY
                                KeyCodes.matches(baseKey, KeyCodes.letterV) -> TextKeyCommand.PASTE
                                KeyCodes.matches(baseKey, KeyCodes.letterX) -> TextKeyCommand.CUT
                                KeyCodes.matches(baseKey, KeyCodes.letterA) -> TextKeyCommand.SELECT_ALL
                                KeyCodes.matches(baseKey, KeyCodes.letterY) -> TextKeyCommand.REDO
                                KeyCodes.matches(baseKey, KeyCodes.letterZ) -> TextKeyCommand.UNDO
                                else -> null
                            }
                        } else if (baseMask == 8) {
                            val baseKey = KeyCodeMapper.toKey(keyEvent.keyCode)
                            fallback = when {
                                KeyCodes.matches(baseKey, KeyCodes.directionLeft) ||
                                    KeyCodes.matches(baseKey, KeyCodes.numPadLeft) -> TextKeyCommand.SELECT_LEFT_CHAR
                                KeyCodes.matches(baseKey, KeyCodes.directionRight) ||
                                    KeyCodes.matches(baseKey, KeyCodes.numPadRight) -> TextKeyCommand.SELECT_RIGHT_CHAR
                                KeyCodes.matches(baseKey, KeyCodes.directionUp) ||
                                    KeyCodes.matches(baseKey, KeyCodes.numPadUp) -> TextKeyCommand.SELECT_UP
                                KeyCodes.matches(baseKey, KeyCodes.directionDown) ||
                                    KeyCodes.matches(baseKey, KeyCodes.numPadDown) -> TextKeyCommand.SELECT_DOWN
                                KeyCodes.matches(baseKey, KeyCodes.pageUp) ||
                                    KeyCodes.matches(baseKey, KeyCodes.numPadPageUp) -> TextKeyCommand.SELECT_PAGE_UP
                                KeyCodes.matches(baseKey, KeyCodes.pageDown) ||
                                    KeyCodes.matches(baseKey, KeyCodes.numPadPageDown) -> TextKeyCommand.SELECT_PAGE_DOWN
                                KeyCodes.matches(baseKey, KeyCodes.moveHome) ||
                                    KeyCodes.matches(baseKey, KeyCodes.numPadHome) -> TextKeyCommand.SELECT_LINE_START
                                KeyCodes.matches(baseKey, KeyCodes.moveEnd) ||
                                    KeyCodes.matches(baseKey, KeyCodes.numPadEnd) -> TextKeyCommand.SELECT_LINE_END
                                KeyCodes.matches(baseKey, KeyCodes.insert) ||
                                    KeyCodes.matches(baseKey, KeyCodes.numPadInsert) -> TextKeyCommand.PASTE
                                else -> null
                            }
                        } else if (baseMask == 0) {
                            val baseKey = KeyCodeMapper.toKey(keyEvent.keyCode)
                            fallback = when {
                                KeyCodes.matches(baseKey, KeyCodes.directionLeft) ||
                                    KeyCodes.matches(baseKey, KeyCodes.numPadLeft) -> TextKeyCommand.LEFT_CHAR
                                KeyCodes.matches(baseKey, KeyCodes.directionRight) ||
                                    KeyCodes.matches(baseKey, KeyCodes.numPadRight) -> TextKeyCommand.RIGHT_CHAR
                                KeyCodes.matches(baseKey, KeyCodes.directionUp) ||
                                    KeyCodes.matches(baseKey, KeyCodes.numPadUp) -> TextKeyCommand.UP
                                KeyCodes.matches(baseKey, KeyCodes.directionDown) ||
                                    KeyCodes.matches(baseKey, KeyCodes.numPadDown) -> TextKeyCommand.DOWN
                                KeyCodes.matches(baseKey, KeyCodes.directionCenter) -> TextKeyCommand.CENTER
                                KeyCodes.matches(baseKey, KeyCodes.pageUp) ||
                                    KeyCodes.matches(baseKey, KeyCodes.numPadPageUp) -> TextKeyCommand.PAGE_UP
                                KeyCodes.matches(baseKey, KeyCodes.pageDown) ||
                                    KeyCodes.matches(baseKey, KeyCodes.numPadPageDown) -> TextKeyCommand.PAGE_DOWN
                                KeyCodes.matches(baseKey, KeyCodes.moveHome) ||
                                    KeyCodes.matches(baseKey, KeyCodes.numPadHome) -> TextKeyCommand.LINE_START
                                KeyCodes.matches(baseKey, KeyCodes.moveEnd) ||
                                    KeyCodes.matches(baseKey, KeyCodes.numPadEnd) -> TextKeyCommand.LINE_END
                                KeyCodes.matches(baseKey, KeyCodes.enter) ||
                                    KeyCodes.matches(baseKey, KeyCodes.numPadEnter) -> TextKeyCommand.NEW_LINE
                                KeyCodes.matches(baseKey, KeyCodes.backspace) -> TextKeyCommand.DELETE_PREV_CHAR
                                KeyCodes.matches(baseKey, KeyCodes.delete) -> TextKeyCommand.DELETE_NEXT_CHAR
                                KeyCodes.matches(baseKey, KeyCodes.paste) -> TextKeyCommand.PASTE
                                KeyCodes.matches(baseKey, KeyCodes.cut) -> TextKeyCommand.CUT
                                KeyCodes.matches(baseKey, KeyCodes.copy) -> TextKeyCommand.COPY
                                KeyCodes.matches(baseKey, KeyCodes.tab) -> TextKeyCommand.TAB
                                else -> null
                            }
                        }
                        command = fallback
                    }
                }
            }
            // A command that changes text runs only when the field is editable. Movement and
            // selection commands run either way. A command rejected here is reported as not
            // consumed.
            if (command != null && (!command.modifiesText || state)) {
                // The flag starts as true. The executor gets the ref and can set it to false, and
                // that value becomes the return, so a command can run and still let the event pass
                // on.
                val ref = Ref.BooleanRef()
                ref.element = true
                val executor = KeyCommandExecutor(command, processor, ref, 0)
                val value = processor.currentValue
                // The command runs on a working copy of the current value, built with the offset
                // mapping, the current layout and the selection state.
                val selection = PreparedTextSelection(
                    value,
                    processor.offsetMapping,
                    processor.layoutState.layoutResult(),
                    ee,
                )
                executor.invoke(selection)
                val sameSelection = TextRanges.equal(selection.selection, value.selection)
                val text = selection.text
                // onValueChange is called only when the command changed the text or the selection,
                // so pure no-ops do not trigger a value update.
                if (!sameSelection || text != value.text) {
                    processor.onValueChange.invoke(TextValue.copyWith(value, text, selection.selection, 4))
                }
                // keyInputHandled is set whenever a command ran, even when the value did not
                // change.
                processor.interactionState.keyInputHandled = true
                consumed = ref.element
            } else {
                consumed = false
            }
        } else {
            consumed = false
        }
        return consumed
    }

    private fun childAt(arg: Any?): Any? {
        // Returns the child view at the given index. ViewAnimator.getChildAt gives null for an
        // index with no child.
        val index = (arg as Number).toInt()
        return (receiver as ViewAnimator).getChildAt(index)
    }

    private fun reportError(arg: Any?): Any? {
        val error = arg as AppError
        val container = receiver as ErrorReportingFragment
        // Errors are shown only while the container reports it can show them. Otherwise the error
        // is dropped without being queued.
        if (!container.canShowErrors()) return Unit
        container.showError(error)
        return Unit
    }

    private fun runSdkRequest(arg: Any?): Any? {
        // Passes a decoded string to client.e, then calls client.c with a second decoded string
        // followed by rk.b of client.g's value. The coroutine suspension marker from c is passed
        // back unchanged. Any other result is replaced by Unit.
        val cx = arg as SuspendContinuation
        val client = receiver as ru.fp.sdk.corext.le
        client.e(
            decodeBytes(
                byteArrayOf(
                    116, -56, -66, 104, -4, 54, 95, 101, -18, 22, 2, -29, 114, -86, -10, 101, -60, 66, 79, 49, 32, -4,
                    -14, -106, -110, 97, -33, 113, 64, -105, 114, -61, -93, -39, -10, 101, 68, 72, -13, 32, -81, 99, 54,
                    -12, 110, -5, 60, 111, 65, -30, -77, -89, 32, -7, 64, -106, 65, 108, -124, -87, 58, 111, -76, -51, 112,
                    103, -67, -99, -85, 115, 31, -104, 32, -125, 74, -112, 101, 102, 91, -122, 111, -77, 14, 114, 60, -95,
                    32, -124, -82, -36, 116, -65, 19, 111, 98, -60, 111, 16, 5, 45, 65, 32, -70, 68, -20, -115, 108, -77,
                    68, 111, 113, -49, 83, -75, 110, -104, -12, -33, 103, -108, -62, -108, 32, -65, -38, 127, -122, 112, 12,
                    85, -33, -30, 101, 27, 119, 114, -13, -17, 105, 45, 105, 120, 111, 10, 88, -11, 100, 102, 97, 2, -67,
                    44, 8, 127, -66, 98, 32, 73, -92, 115, 10, 37, 90, 101, -101, 113, 35, 31, 110, 120, -9, -56, -30, 100,
                    -104, 20, 115, 32, -62, -112, -73, 113, 115, -110, -9, -30, 18, 101, 12, -19, 114, 118, 105, 99, 101,
                    32, 109, 101, 115, 115, 97, 103, 101, 32, 116, 111, 32, 117, 112, 100, 97, 116, 101, 32, 108, 111, 103,
                    32, 108, 101, 118, 101, 108,
                ),
                ListFactory.of(
                    arrayOf(
                        2, 3, 4, 2, 4, 4, 4, 4, 3, 4, 2, 4, 4, 3, 3, 3, 2, 4, 2, 2, 2, 3, 2, 2, 4, 4, 2, 4, 3, 3,
                        4, 4, 2, 2, 3, 3, 4, 4, 2, 3, 4, 4, 3, 4, 4, 2,
                    ),
                ),
                223,
            ),
        )
        val builder = StringBuilder()
        val result = client.c(
            builder.append(
                decodeBytes(
                    byteArrayOf(
                        67, 54, 12, 111, 11, -25, 38, 110, 78, -106, 15, 112, 116, 111, 20, -104, -95, 105, 78, 46, 111,
                        110, -30, 75, 102, 117, -105, 73, 10, 101, -102, 102, 95, 68, 32, -49, -84, -26, 119, 90, -125, 17, 105,
                        123, -66, -84, -54, 116, -74, -28, -62, -115, 104, 45, 47, 43, -107, 32, -102, 11, -56, 90, 108, 68, 20,
                        -123, 94, 101, -40, 54, -66, 9, 118, -45, 83, 101, 21, 15, -45, 108, 108, 80, 23, -122, 32, -5, 102,
                    ),
                    ListFactory.of(arrayOf(2, 3, 4, 4, 3, 3, 3, 4, 3, 3, 4, 4, 4, 4, 4, 4, 2, 3, 4, 2)),
                    87,
                ),
            ).append(ru.fp.sdk.corext.rk.b(client.g.value as ru.fp.sdk.corext.gc)).toString(),
            cx,
        )
        if (result === CoroutineSignals.COROUTINE_SUSPENDED) {
            return result
        }
        return Unit
    }

    // Собирает строку: берёт по одному байту и пропускает столько байтов, сколько задаёт очередной шаг.
    private fun decodeBytes(bytes: ByteArray, steps: List<*>, length: Int): String {
        val collected = ArrayList<Byte>()
        var index = 0
        var step = 0
        while (index < length) {
            index = ByteDecoder.append(bytes[index], collected, index, 1)
            if (step < steps.size) {
                index += (steps[step] as Number).toInt()
                step++
            }
        }
        return String(collected.toByteArray(), Charsets.UTF_8)
    }

    /**
     * Dispatches on kind. Most branches return Unit. Kind 12 returns the Boolean from isLatest,
     * kinds 7, 8, 9 and 28 may return the coroutine suspension marker, and kind 21 returns the
     * normalized string. Kind 25 returns whether the key was consumed and kind 26 returns the
     * child view.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // Handles a focus change of a clickable node. Gaining focus only initializes
            // interactions. Losing it cancels every press still in progress, then clears the
            // pressed keys and the current press and reports the focus loss. The clearing and
            // onFocusLost happen even when the node has no interaction source.
            0 -> {
                val visible = p1 as Boolean
                val v = receiver as ClickableInteractionNode
                val dispatcher = v.keyPressInteractions
                if (visible) {
                    v.initializeInteractions()
                } else {
                    if (v.interactionSource != null) {
                        val elements = dispatcher.elements
                        val metadata = dispatcher.metadata
                        // The scan follows the metadata layout of the press table: each long holds
                        // eight one-byte slot markers, and the last word scanned is size minus 2.
                        // Example: with three metadata words lastIndex is 1, so word 0 is checked
                        // for 8 slots and word 1 for 7.
                        val lastIndex = metadata.size - 2
                        if (lastIndex >= 0) {
                            var i = 0
                            while (true) {
                                var slot = metadata[i]
                                // Words in which every byte has its top bit set and its lowest bit
                                // clear are skipped whole, because none of their bytes can pass
                                // the under-128 test below.
                                if (((slot.inv() shl 7) and slot and -9187201950435737472L) != -9187201950435737472L) {
                                    // count is 8 for every word before lastIndex and 7 for
                                    // lastIndex itself. (i - lastIndex).inv() is negative only
                                    // when i equals lastIndex, so the unsigned shift yields 1 only
                                    // then.
                                    val count = 8 - ((i - lastIndex).inv() ushr 31)
                                    for (j in 0 until count) {
                                        // A marker byte below 128 means the slot at (i shl 3) + j
                                        // holds a press. A cancel task is launched for each such
                                        // press, and slot is shifted one byte to reach the next
                                        // marker.
                                        if ((slot and 0xffL) < 128L) {
                                            val press = elements[(i shl 3) + j] as PressEvent
                                            CoroutineBuilders.launchDefault(
                                                v.coroutineScope(),
                                                null,
                                                null,
                                                CancelPressTask(v, press, null, 0),
                                                3,
                                            )
                                        }
                                        slot = slot shr 8
                                    }
                                    // A word shorter than 8 can only be the last one, so the loop
                                    // ends there.
                                    if (count != 8) {
                                        break
                                    }
                                }
                                if (i == lastIndex) {
                                    break
                                }
                                i++
                            }
                        }
                        // The current press is cancelled with task variant 1, separately from the
                        // key presses above, which use variant 0.
                        val press = v.pressInteraction
                        if (press != null) {
                            CoroutineBuilders.launchDefault(
                                v.coroutineScope(),
                                null,
                                null,
                                CancelPressTask(v, press, null, 1),
                                3,
                            )
                        }
                    }
                    dispatcher.clear()
                    v.pressInteraction = null
                    v.onFocusLost()
                }
                Unit
            }
            // Posts the chosen cover to the shared view model and stores it in the cover cache
            // under its id. A later cover with the same id replaces the cached one.
            1 -> {
                val cover = p1 as Cover
                val editor = receiver as CoverEditor
                editor.sharedViewModel().selectedCover.post(cover)
                val cache = editor.coverCache.value as CoverCache
                val id = cover.id
                cache.covers.put(id, cover)
                Unit
            }
            // Acknowledges the toast in the offline store first, outside the lock. The toast is
            // then removed only if the stored entry has the same generation, so a stale dismiss
            // cannot remove a newer toast for the same story. Example: dismissing generation 3
            // while the entry is at generation 4 leaves the toast shown.
            2 -> {
                val toast = p1 as DownloadToastData
                val controller = receiver as DownloadToastController
                val store = controller.offlineStore
                val storyId = toast.storyId
                store.acknowledge(toast.generation, storyId)
                synchronized(controller.lock) {
                    val entry = controller.toasts.get(toast.storyId) as ToastEntry?
                    if (entry != null && entry.generation == toast.generation) {
                        controller.removeToast(toast.storyId)
                        controller.publishToasts()
                    }
                }
                Unit
            }
            // Retries with the toast's own retry request when it has one. Otherwise it builds a
            // new request from the story id and title, and launches the retry task on the
            // controller's scope.
            3 -> {
                val toast = p1 as DownloadToastData
                val controller = receiver as DownloadToastController
                val request = toast.retryRequest ?: DownloadRequest(
                    28,
                    toast.storyId,
                    toast.title,
                    null,
                    null,
                )
                CoroutineBuilders.launchDefault(
                    controller.scope,
                    null,
                    null,
                    ToastRetryTask(controller, request, null, 12),
                    3,
                )
                Unit
            }
            // Clicking a toast opens the story only after a successful download. Toasts in other
            // states ignore the click.
            4 -> {
                val toast = p1 as DownloadToastData
                val controller = receiver as DownloadToastController
                if (toast.status == DownloadStatus.Succeeded) {
                    controller.onOpenStory.invoke(toast.storyId)
                }
                Unit
            }
            // Broadcasts table invalidations to the other instances. The observer list is copied
            // under the lock and the broadcasts happen after the lock is released, so remote calls
            // never run while it is held.
            5 -> {
                val tables = p1 as Set<Any?>
                val broadcaster = receiver as InvalidationBroadcaster
                val lock = broadcaster.lock
                lock.lock()
                val entries: List<*>
                try {
                    entries = broadcaster.observers.values.toList()
                } finally {
                    lock.unlock()
                }
                for (item in entries) {
                    val entry = item as ObserverEntry
                    val tableIds = entry.tableIds
                    // Maps the invalidated table ids to the observer's table names by index:
                    // tableIds[k] pairs with tableNames[k]. Example: tableIds [5, 9], names
                    // ["user", "post"] and invalidated set {9} give ["post"]. A single-table
                    // observer reuses its prepared set.
                    val invalidated: Set<*> = when (tableIds.size) {
                        0 -> EmptySetHolder.EMPTY
                        1 -> if (tables.contains(tableIds[0])) entry.singleTableSet else EmptySetHolder.EMPTY
                        else -> {
                            val builder = StringSetBuilder()
                            var index = 0
                            for (tableId in tableIds) {
                                val next = index + 1
                                if (tables.contains(tableId)) {
                                    builder.add(entry.tableNames[index])
                                }
                                index = next
                            }
                            builder.items
                        }
                    }
                    // Observers with nothing invalidated are skipped. Stopped clients are also
                    // skipped.
                    if (!(invalidated as Collection<*>).isEmpty()) {
                        val client = entry.observer.client as MultiInstanceClient
                        if (client.stopped.get()) {
                            continue
                        }
                        // With no bound service nothing is sent. A RemoteException is logged and
                        // the loop goes on with the next observer.
                        try {
                            val service = client.service
                            service?.broadcastInvalidation(
                                client.clientId,
                                (invalidated as Collection<String>).toTypedArray(),
                            )
                        } catch (e: RemoteException) {
                            Log.w("ROOM", "Cannot broadcast invalidation", e)
                        }
                    }
                }
                Unit
            }
            6 -> {
                (receiver as ThrowableHandler).invoke(p1 as Throwable)
                Unit
            }
            // Returns whatever refresh returns, including the suspension marker.
            7 -> (receiver as SessionService).refresh(p1 as SuspendContinuation)
            // Runs the holder task with variant 1 on the background dispatcher and returns its
            // result as is.
            8 -> {
                val client = receiver as DataStoreHolder
                CoroutineBuilders.withContextOn(
                    BackgroundDispatcher.dispatcher,
                    DataStoreHolderTask(client, null, 1),
                    p1 as SuspendContinuation,
                )
            }
            // Same as kind 8 but with variant 0. Any result other than the suspension marker is
            // replaced by Unit.
            9 -> {
                val client = receiver as DataStoreHolder
                val result = CoroutineBuilders.withContextOn(
                    BackgroundDispatcher.dispatcher,
                    DataStoreHolderTask(client, null, 0),
                    p1 as SuspendContinuation,
                )
                if (result !== CoroutineSignals.COROUTINE_SUSPENDED) Unit else result
            }
            10 -> {
                fenbenor.me.services.AccountSession.verifyOnboardingOwner(p1 as OnboardingOwner)
                Unit
            }
            11 -> {
                (receiver as RatingFragment).rateAnalyticEvent((p1 as Number).toInt())
                Unit
            }
            // Returns the Boolean from isLatest for the given generation.
            12 -> (receiver as SearchViewModel).isLatest((p1 as Number).toLong())
            // Handles a click on a search result. It acts only when the generation is current, the
            // surface shows the same result id, and the item at the clicked slot still equals the
            // clicked item. Then it builds a navigation target, updates view tracking, tracks a
            // click event and navigates.
            13 -> {
                val click = p1 as ResultClick
                val v = receiver as SearchViewModel
                val dwell = v.viewTracker
                val event = click.sectionInfo
                val view = click.item
                val group = event.generation
                val slot = event.slot
                val section = slot.section
                val id = slot.position
                if (v.isLatest(group)) {
                    val post = v.currentSurface()
                    if (post != null && post.snapshot().resultId == event.resultId) {
                        val snapshot = post.snapshot()
                        val p = snapshot.results
                        val query = snapshot.normalizedQuery
                        val sessionId = snapshot.payload.sessionId
                        val key = snapshot.resultId
                        // Positions are 1-based, so index is position - 1. The best match is found
                        // only at position 1. Any other index, including -1, gives null and the
                        // click is ignored.
                        val index = id - 1
                        val entry: Any? = when (section.ordinal) {
                            0 -> if (index != 0) null else p.bestMatch
                            1 -> SearchViewModel.storiesOf(p).getOrNull(index) as SearchResultItem?
                            2 -> p.categories.getOrNull(index) as SearchResultItem?
                            3 -> p.authors.getOrNull(index) as SearchResultItem?
                            else -> {
                                ExhaustiveWhen.fail()
                                return null
                            }
                        }
                        if (entry == view) {
                            val requestQuery = snapshot.requestQuery
                            val attribution = ClickAttribution(
                                AttributionKind.RESULT,
                                requestQuery,
                                event.rank,
                                "search",
                                event.generation,
                                view.analyticsId(),
                            )
                            val isStory = view is StoryResult
                            val target: NavigationTarget?
                            if (isStory) {
                                // A story becomes a target only when both its story id and the
                                // request query are non-blank. Without a target nothing is tracked
                                // and no navigation happens.
                                val story = (if (!(view as StoryResult).storyId.isBlank() && !requestQuery.isBlank()) view else null)
                                target = if (story != null) StoryTarget(story, attribution) else null
                            } else {
                                if (view !is CollectionResult) {
                                    ExhaustiveWhen.fail()
                                    return null
                                }
                                target = ResultTargets.build(view.kind, view.name, view.href, view.title, attribution)
                            }
                            if (target != null) {
                                // If the result has not been counted as viewed yet, the click must
                                // still reach its view session. When the tracker is not active on
                                // this result, the id is parked in pendingViewedResultIds for
                                // onResultViewed to apply later. When it is active, the open
                                // session is marked clicked directly.
                                if (!v.viewedResultIds.contains(key)) {
                                    val activeId = dwell.activeResultId()
                                    if (activeId == null || activeId != key) {
                                        v.pendingViewedResultIds.add(key)
                                    } else {
                                        val active = (dwell.activeView as ResultViewSession?)
                                            ?.takeIf { it.result.resultId == key }
                                        if (active != null && !active.closed && !active.clicked) {
                                            active.clicked = true
                                        }
                                    }
                                }
                                if (isStory) {
                                    val story = view as StoryResult
                                    val cover = story.cover
                                    var storyName: String? = cover.title
                                    var author: String? = story.author.displayName
                                    var textId: String? = cover.textId
                                    val analyticsEvent = SearchEvent(2)
                                    val attributes = analyticsEvent.attributes
                                    if (id <= 0) {
                                        RequirementChecks.checker.fail("position must be 1-based")
                                        return null
                                    }
                                    if (sessionId.isBlank()) {
                                        RequirementChecks.checker.fail("sessionId must not be blank")
                                        return null
                                    }
                                    // Story name, author and textId are each added only when
                                    // non-blank, so the event carries no empty values.
                                    if (storyName != null) {
                                        if (storyName.isBlank()) {
                                            storyName = null
                                        }
                                        if (storyName != null) {
                                            attributes["story name"] = storyName
                                        }
                                    }
                                    if (author != null) {
                                        if (author.isBlank()) {
                                            author = null
                                        }
                                        if (author != null) {
                                            attributes["author"] = author
                                        }
                                    }
                                    if (textId != null) {
                                        if (textId.isBlank()) {
                                            textId = null
                                        }
                                        if (textId != null) {
                                            attributes["story textId"] = textId
                                        }
                                    }
                                    attributes["query"] = query
                                    attributes["section"] = section.analyticsName
                                    attributes["position"] = id.toString()
                                    attributes["session"] = sessionId
                                    v.track(analyticsEvent)
                                } else {
                                    if (view !is CollectionResult) {
                                        ExhaustiveWhen.fail()
                                        return null
                                    }
                                    val type = view.type.analyticsType
                                    val title = view.title
                                    val analyticsEvent = SearchEvent(0)
                                    val attributes = analyticsEvent.attributes
                                    // The position and session checks come after the target is
                                    // built and before tracking. A failure returns null with no
                                    // tracking and no navigation.
                                    if (id <= 0) {
                                        RequirementChecks.checker.fail("position must be 1-based")
                                        return null
                                    }
                                    if (sessionId.isBlank()) {
                                        RequirementChecks.checker.fail("sessionId must not be blank")
                                        return null
                                    }
                                    attributes["type"] = type
                                    attributes["title"] = title
                                    attributes["query"] = query
                                    attributes["section"] = section.analyticsName
                                    attributes["position"] = id.toString()
                                    attributes["session"] = sessionId
                                    v.track(analyticsEvent)
                                }
                                // The navigation is remembered with the snapshot's placement
                                // before navigating.
                                v.rememberNavigation(snapshot.placement, target)
                                v.navigator.navigate(target)
                            }
                        }
                    }
                }
                Unit
            }
            14 -> onSuggestionPicked(p1)
            // Opens the filters dialog for the current controls state. If a dialog with the
            // "search_filters" tag is already attached, only the pending state and the overlay are
            // refreshed. Otherwise a new dialog gets the filters as "initial_filters". If showing
            // throws, both are rolled back and the exception is rethrown.
            15 -> {
                val ui = p1 as SearchControlsState
                val fragment = receiver as SearchFragment
                if (fragment.searchViewModel().controlsState() == ui) {
                    if (fragment.parentFragmentManager.findFragmentByTag("search_filters") != null) {
                        fragment.pendingFiltersState = ui
                        fragment.setOverlayVisible(SearchOverlay.FILTERS, true)
                    } else {
                        fragment.pendingFiltersState = ui
                        fragment.setOverlayVisible(SearchOverlay.FILTERS, true)
                        try {
                            val filters = ui.filters
                            val dialog = SearchFiltersDialog()
                            val bundle = Bundle()
                            bundle.putParcelable("initial_filters", filters)
                            dialog.arguments = bundle
                            dialog.show(fragment.parentFragmentManager, "search_filters")
                        } catch (e: RuntimeException) {
                            fragment.pendingFiltersState = null
                            fragment.setOverlayVisible(SearchOverlay.FILTERS, false)
                            throw e
                        }
                    }
                }
                Unit
            }
            16 -> showSortDialog(p1)
            17 -> onSearchSubmitted(p1)
            18 -> removeRecentSearch(p1)
            19 -> trackQueryAnalytics(p1)
            20 -> onResultViewed(p1)
            21 -> normalizeQuery(p1)
            22 -> logSearchSessionSummary(p1)
            23 -> launchLoad(p1)
            24 -> registerCallback(p1)
            25 -> handleKeyEvent(p1)
            26 -> childAt(p1)
            27 -> reportError(p1)
            28 -> runSdkRequest(p1)
            else -> {
                // Runs the SDK start flow. When the stored state already equals ACTIVE, only the
                // v0 calls run and nothing is launched. A blank value.a takes the first message
                // branch.
                val n = p1 as ru.fp.sdk.corext.n9
                val client = receiver as ru.fp.sdk.corext.qe
                val value = (n.d.value as ru.fp.sdk.corext.gh).e.value as ru.fp.sdk.corext.z2
                val a1 = client.a
                val value1 = (a1.e.value as ru.fp.sdk.corext.v0).a.a.value as ru.fp.sdk.corext.global.e
                val active = ru.fp.sdk.corext.global.e.ACTIVE
                if (value1 == active) {
                    ru.fp.sdk.corext.v0.b(ru.fp.sdk.corext.v0.a(value1))
                } else {
                    a1.e.value as ru.fp.sdk.corext.v0
                    val a2 = value.a
                    val d = value.d
                    if (a2.isBlank()) {
                        ru.fp.sdk.corext.v0.b(
                            decodeBytes(
                                byteArrayOf(
                                    99, -24, -16, 2, 117, 65, 78, 14, 115, -123, -80, 116, -57, -17, 111, 8, 91,
                                    32, 109, 117, -126, -88, -44, 101, 57, 44, 126, 114, 4, -38, -64, -15, 32, 91, -128,
                                    105, 105, 121, -25, -7, -83, 100, 101, -31, -26, 34, 32, -105, -9, 41, 105, -85, 55,
                                    115, 79, 46, 41, 32, -16, -36, -42, 98, -14, -109, 108, -117, -90, 99, -108, 97,
                                    -46, -106, 17, 110, 31, -86, -93, 107, -11, -86, 11,
                                ),
                                ListFactory.of(arrayOf(3, 3, 2, 2, 3, 4, 3, 4, 3, 4, 4, 3, 2, 3, 3, 2, 4, 3, 3, 3)),
                                81,
                            ),
                        )
                    } else if (!value.b.isBlank()) {
                        // Walks value.i. Reaching an hi entry whose set contains FORMAT_ENCRYPTED
                        // leaves the loop and takes the message branch after it. Entries of types
                        // ib, b7 and t4 never match. Any other type ends in ExhaustiveWhen.fail
                        // with a null return.
                        val iterator = value.i.iterator()
                        var contains: Boolean
                        do {
                            if (!iterator.hasNext()) {
                                val iterator1 = value.k.iterator()
                                if (iterator1.hasNext()) {
                                    ru.fp.sdk.corext.t3.C(iterator1.next())
                                    throw NullPointerException()
                                }
                                val contains1 = d.contains(ru.fp.sdk.corext.global.b.CallBroadcastCapability)
                                val contains2 = d.contains(ru.fp.sdk.corext.global.b.CallScreeningCapability)
                                // The task is launched when d holds neither call capability, or
                                // when value.r is non-null. Before that, ACTIVE and o7.a are
                                // passed to value2's a and c, and the task runs on the shared
                                // worker context. When either capability is present and r is null,
                                // the branch instead ends with a message and returns Unit.
                                if (!contains1 && !contains2 || value.r != null) {
                                    val value2 = a1.d.value as ru.fp.sdk.corext.p5
                                    value2.a.m(null, active)
                                    value2.c.m(null, ru.fp.sdk.corext.o7.a)
                                    val value3 = client.c.value as ru.fp.sdk.corext.f
                                    val task = npi.spay.gx(client, n, null, 18)
                                    CoroutineBuilders.launchDefault(
                                        value3,
                                        DispatcherRegistry.shared.workerContext,
                                        null,
                                        task,
                                        2,
                                    )
                                    return Unit
                                }
                                ru.fp.sdk.corext.v0.b(
                                    decodeBytes(
                                        byteArrayOf(
                                            67, 52, -35, 97, -26, 66, 48, 49, 108, 67, 105, 97, 13, 108, 38, -80,
                                            32, 40, 29, 82, 17, 99, -71, -110, 111, -1, -112, 112, 110, 119, 94, 76,
                                            -33, 102, 55, -30, 53, 92, 105, -100, 84, 103, 2, -27, 32, -15, -91, 18,
                                            -93, 105, -95, 74, 115, -75, 44, 60, 32, 37, -14, 114, -28, 65, 101, -61,
                                            -67, 113, 37, 21, 1, -25, 117, 41, 89, 25, 105, 117, 11, 114, 101, -46, 37,
                                            -33, 101, 27, 74, 122, 48, 100, -50, -69, 101, 32, -81, 30, 102, -106, -124,
                                            -39, 104, 111, -24, -10, -18, 114, 0, -77, -75, 32, -6, 99, -26, -34, 67,
                                            -6, 15, -96, 97, 77, 60, 108, -74, 115, -27, 44, 108, 28, -101, 66, 19, 54,
                                            80, 114, -95, 26, 93, -21, 111, -72, 104, 97, -96, -113, 100, 109, -108, 73,
                                            99, -26, -44, 97, 41, -34, 35, 110, 115, -10, -9, 11, 11, 116, 65, 17, -53,
                                            67, -128, 103, 97, -58, 61, 23, 97, 112, -51, -74, 55, 97, 9, 82, 98, 74,
                                            20, -98, -17, 105, 93, 75, -26, 108, 85, 125, 105, -80, 73, -31, -7, 116,
                                            -91, -53, 113, 121, 32, 111, 114, 32, 67, 97, 108, 108, 83, 99, 114, 101,
                                            101, 110, 105, 110, 103, 67, 97, 112, 97, 98, 105, 108, 105, 116, 121,
                                        ),
                                        ListFactory.of(
                                            arrayOf(
                                                2, 4, 4, 2, 4, 2, 3, 4, 4, 2, 2, 4, 2, 3, 2, 2, 2, 4, 3, 2,
                                                4, 4, 3, 2, 4, 3, 3, 4, 3, 2, 4, 2, 3, 4, 2, 2, 3, 2, 4, 4,
                                                3, 2, 4, 3, 2, 4, 3, 2, 4, 3,
                                            ),
                                        ),
                                        227,
                                    ),
                                )
                                return Unit
                            }
                            val wl1 = iterator.next() as ru.fp.sdk.corext.wl
                            if (wl1 is ru.fp.sdk.corext.hi) {
                                contains = wl1.c.contains(ru.fp.sdk.corext.global.f.FORMAT_ENCRYPTED)
                            } else {
                                if (wl1 !is ru.fp.sdk.corext.ib && wl1 !is ru.fp.sdk.corext.b7 &&
                                    wl1 !is ru.fp.sdk.corext.t4
                                ) {
                                    ExhaustiveWhen.fail()
                                    return null
                                }
                                contains = false
                            }
                        } while (!contains)
                        ru.fp.sdk.corext.v0.b(
                            decodeBytes(
                                byteArrayOf(
                                    111, 42, 109, -92, 110, 116, -25, 17, -113, 101, -4, -81, 13, -27, 32, -40,
                                    -14, 106, -52, 111, -7, -5, 37, -58, 114, 24, 114, -90, 32, 87, 5, 74, 109, 121, 44,
                                    106, 97, -101, 86, 110, 105, -115, 121, -97, 87, 32, -111, -90, 97, -69, 30, 116,
                                    -102, -6, 64, 116, 34, 116, 114, -10, -73, 105, 32, 118, -118, -37, 98, -10, 34,
                                    -105, 117, 119, 26, -86, 116, -27, 5, 84, 22, 101, -122, 106, 119, 103, 115, -24,
                                    14, 32, -82, -8, -18, 114, -115, -112, 124, 101, 6, -50, 109, 113, 127, -19, 117,
                                    -78, 63, 119, 105, -75, 79, 114, 120, -71, -26, 6, 101, 124, -45, 113, 37, 32, 70,
                                    71, -50, 101, 81, -73, 18, 32, 110, -99, 101, -69, 99, -55, 33, 13, 53, 114, -44,
                                    68, 121, 126, 30, 112, -90, -84, 116, 76, -61, 85, 6, 105, 121, 73, -127, 111, -94,
                                    -1, -119, 110, 21, -34, 9, 102, 44, 91, -19, 32, 98, 117, 116, 32, 110, 111, 32,
                                    112, 117, 98, 108, 105, 99, 32, 107, 101, 121, 32, 105, 115, 32, 115, 101, 116,
                                ),
                                ListFactory.of(
                                    arrayOf(
                                        3, 4, 4, 4, 4, 3, 3, 3, 2, 2, 2, 2, 2, 3, 2, 2, 4, 3, 3, 4,
                                        4, 2, 3, 3, 3, 2, 3, 2, 4, 4, 3, 4, 3, 4, 2, 2, 2, 4, 3, 3,
                                        4, 2,
                                    ),
                                ),
                                192,
                            ),
                        )
                    } else {
                        ru.fp.sdk.corext.v0.b(
                            decodeBytes(
                                byteArrayOf(
                                    116, -108, -112, 29, -11, 97, 30, -39, 114, -108, 8, 119, 103, -87, -124, 47,
                                    -97, 101, 29, -68, 116, -57, 117, 32, -80, -72, 117, 97, -31, -126, 114, 101, 60,
                                    -48, 108, 51, -46, 0, -44, 32, -6, -122, -9, 105, 30, -94, 62, 127, 115, -43, -59,
                                    10, 32, -8, -24, 98, -125, 104, 17, 26, 108, 65, 92, -19, 44, 97, -30, -82, -47,
                                    110, -98, -45, 107, 48, 78, 100, -100,
                                ),
                                ListFactory.of(arrayOf(4, 2, 3, 4, 2, 2, 2, 3, 3, 4, 3, 4, 3, 2, 4, 4, 3, 2, 4)),
                                77,
                            ),
                        )
                    }
                }
                Unit
            }
        }
    }

    private companion object {
        /**
         * Owner classes used by the short constructor. Kinds 2, 3 and 4 share the toast
         * controller, and any unlisted kind gets CoverEditor.
         */
        fun ownerOf(kind: Int): Class<*> = when (kind) {
            2, 3, 4 -> DownloadToastController::class.java
            6 -> ThrowableHandler::class.java
            11 -> RatingFragment::class.java
            23 -> ContextMenuNode::class.java
            26 -> ViewAnimator::class.java
            29 -> ru.fp.sdk.corext.qe::class.java
            else -> CoverEditor::class.java
        }

        /**
         * Method names for the same kinds, kept in step with ownerOf. Unlisted kinds get
         * onCoverChanges.
         */
        fun nameOf(kind: Int): String = when (kind) {
            2 -> "dismiss"
            3 -> "retry"
            4 -> "onToastClicked"
            6 -> "invoke"
            11 -> "rateAnalyticEvent"
            23 -> "tryShowContextMenu"
            26 -> "getChildAt"
            29 -> "run"
            else -> "onCoverChanges"
        }

        /**
         * JVM signatures for the same kinds. Each must describe the method named by nameOf for
         * that kind, because reflection on the reference reads them as given.
         */
        fun signatureOf(kind: Int): String = when (kind) {
            2 -> "dismiss(Lzahleb/me/features/download/DownloadToastData;)V"
            3 -> "retry(Lzahleb/me/features/download/DownloadToastData;)V"
            4 -> "onToastClicked(Lzahleb/me/features/download/DownloadToastData;)V"
            6 -> "invoke(Ljava/lang/Throwable;)V"
            11 -> "rateAnalyticEvent(I)V"
            23 -> "tryShowContextMenu-k-4lQ0M(J)V"
            26 -> "getChildAt(I)Landroid/view/View;"
            29 -> "run(Lru/fp/sdk/corext/client/instance/InternalMobileSdkInstance;)V"
            else -> "onCoverChanges(Lzahleb/me/entities/Cover;)V"
        }
    }
}
