package unnamed

import fenbenor.me.entities.Cover
import fenbenor.me.presentation.fragments.main.SearchFragment
import unnamed.authflow.SearchEntity
import unnamed.authflow.SearchEntityType
import unnamed.authflow.SearchStory

/*
 * SearchActionFunction's kinds 13, 14 and 20 are another version's search screen: its suggestion
 * pick (the tapped list's surfacing id, the suggestion session and its envelope, the pending story
 * open), its result clicks and the view sessions of shown results (the dwell tracker, the viewed and
 * pending ids, the result analytics buffer). Kind 14 is the running search list's suggestion tap
 * (SearchViewModel.onSuggestionClicked): its names below read the running SearchViewModel's shown
 * suggestions and search session. Nothing makes a SearchActionFunction of kinds 13 and 20 (the
 * running screen's result clicks are onSearchResultClicked, its results-shown metrics
 * MetricsTracker); the state they read is lost, so reading it throws. The values they build are
 * written as data.
 */

private fun lostSearchState(what: String): Nothing = throw NotImplementedError("lost: the other search screen's $what")

val SuggestionPick.context: SuggestionTap get() = tap

val SuggestionPick.suggestion: SuggestionItem get() = item

/** A suggestions panel's surfacing id: the suggest response it shows. */
val SuggestionsState.surfacingId: Long get() = responseToken

typealias Suggestion = SuggestionItem

val StorySummary.query: String? get() = name

/** A story suggestion's second line: the name its presentation shows. */
val StorySummary.label: String? get() = presentation?.name

val EntitySuggestion.href: String? get() = entity.textId

val EntitySuggestion.kind: String get() = entity.type

val EntitySuggestion.title: String? get() = entity.name

/** The id a pick or a click reports to analytics: the suggestion's search document, the result's id. */
fun Any.analyticsId(): String? = when (this) {
    is SuggestionItem -> docId
    is SearchStory -> id
    is SearchEntity -> id
    else -> null
}

/** The suggestion session that a pick belongs to: whom it was for, its list and its query. */
data class SuggestionSession(
    val place: SearchIdentity?,
    val generation: Long,
    val surfacingId: Long,
    val query: String,
    val envelope: SearchEnvelope,
)

/** The search metrics that travel with a pick to what it opens. */
data class SearchEnvelope(val sessionId: String?, val submitId: String?, val impressionId: String?) {
    companion object {
        /** A copy with the ids given (a null keeps the envelope's own); [mask] names the fields set. */
        fun copyWith(envelope: SearchEnvelope, submitId: String?, impressionId: String?, mask: Int): SearchEnvelope =
            envelope.copy(
                submitId = if (mask and 2 != 0 && submitId != null) submitId else envelope.submitId,
                impressionId = if (mask and 4 != 0 && impressionId != null) impressionId else envelope.impressionId,
            )
    }
}

/** The suggest response whose list is live (null when none is). */
val SearchViewModel.suggestionSurfacingId: Long? get() = pendingSuggestionRequest?.requestId

/** The live suggestion list's session: the query identity, the epoch, the list and the search session's id. */
val SearchViewModel.suggestionSession: SuggestionSession?
    get() {
        val list = pendingSuggestionRequest ?: return null
        return SuggestionSession(currentQuery, _state.value.identityEpoch, list.requestId, list.query,
            SearchEnvelope(sessionIdHolder.id, null, null))
    }

private val suggestionClicks = java.util.WeakHashMap<SearchViewModel, Long>()
private val storyOpens = java.util.WeakHashMap<SearchViewModel, PendingStoryOpen>()

/** The picks counted so far (each story pick's token). */
var SearchViewModel.suggestionClickCounter: Long
    get() = suggestionClicks[this] ?: 0L
    set(value) { suggestionClicks[this] = value }

/** The story pick whose cover was opened last (nothing here reads it back). */
var SearchViewModel.pendingStoryOpen: PendingStoryOpen?
    get() = storyOpens[this]
    set(value) { if (value == null) storyOpens.remove(this) else storyOpens[this] = value }

/** The request epoch, which every new query or search moves on. */
val SearchViewModel.surfaceToken: Long get() = requestEpoch

/** Drops the view model's own pending pick. */
fun SearchViewModel.clearPendingSuggestion() { pendingPick = null }

/**
 * An entity suggestion's pick, recorded as the view model's own pick (its event, the recent query,
 * back to the idle lists with its name): the tree has no screen for an author, category or tag.
 */
@Suppress("UNUSED_PARAMETER")
fun SearchViewModel.openSuggestion(
    suggestion: SuggestionItem,
    target: NavigationTarget,
    envelope: SearchEnvelope,
    tap: SuggestionTap,
) {
    val list = pendingSuggestionRequest ?: return
    val identity = currentQuery ?: return
    val request = requestFor(identity).copy(sessionId = envelope.impressionId ?: envelope.sessionId)
    onSuggestionPicked(suggestion, SuggestionPick(suggestion, list, tap), request, SuggestionTarget(tap.position + 1, tap.groupSize))
}

/** What a pick or a result click counts as, for analytics. */
enum class AttributionKind { SUGGESTION, RESULT }

/** A click's attribution: its kind, the query, its position, where and in which search, and what. */
data class ClickAttribution(
    val kind: AttributionKind,
    val query: String,
    val position: Int,
    val source: String,
    val generation: Long,
    val analyticsId: String?,
)

/** Where a pick or a result click leads. */
sealed interface NavigationTarget

/** A story suggestion to open, with the pick's click token. */
data class SuggestionStoryTarget(val suggestion: StorySummary, val token: Long, val attribution: ClickAttribution) : NavigationTarget

/** A story result to open. */
data class StoryTarget(val story: SearchStory, val attribution: ClickAttribution) : NavigationTarget

/** An author, category or tag to open, by its link (or else its name). */
data class EntityTarget(
    val kind: Any?,
    val name: String?,
    val href: String?,
    val title: String?,
    val attribution: ClickAttribution,
) : NavigationTarget

object ResultTargets {
    /** An entity opens by its link or its name; with neither there is nothing to open. */
    fun build(kind: Any?, name: String?, href: String?, title: String?, attribution: ClickAttribution): NavigationTarget? =
        if (href.isNullOrBlank() && name.isNullOrBlank()) null else EntityTarget(kind, name, href, title, attribution)
}

/** A story pick waiting for its story to open. */
data class PendingStoryOpen(
    val target: SuggestionStoryTarget,
    val envelope: SearchEnvelope,
    val place: SearchIdentity,
    val surfaceToken: Long,
    val tap: SuggestionTap,
)

/** Opens a story suggestion's cover; other targets open nothing (the tree has no screen for an entity). */
fun Navigator?.navigate(target: NavigationTarget) {
    if (target !is SuggestionStoryTarget) return
    val story = target.suggestion
    this?.openCover(story.textId ?: story.id, ClickEvent(target.attribution.position + 1, target.attribution.source, null, "search", null))
}

/* Kind 13: a result click. */

val SearchEntity.href: String? get() = textId

/** The entity kind as a result click's event names it (its key, for example "author"). */
val SearchEntityType.analyticsType: String get() = key

/** A result section as the events name it. */
val AnalyticsSection?.analyticsName: String get() = this?.name?.lowercase()?.replace('_', ' ') ?: "none"

/** A search start source as the events name it (SearchOrigin's value). */
val Any?.analyticsName: String get() = (this as? SearchOrigin)?.value ?: toString().lowercase()

/** A story result's author as the click event names it (the cover's author). */
class ResultAuthor(val displayName: String?)

val SearchStory.author: ResultAuthor get() = ResultAuthor(cover.author)

val SearchViewModel.viewedResultIds: MutableSet<Long> get() = lostSearchState("viewed result ids")

val SearchViewModel.pendingViewedResultIds: MutableSet<Long> get() = lostSearchState("pending viewed result ids")

val SearchViewModel.viewTracker: ResultViewTracker get() = lostSearchState("view tracker")

fun SearchViewModel.rememberNavigation(placement: Any?, target: NavigationTarget): Unit = lostSearchState("navigation memory")

val SearchSnapshot.placement: Any? get() = lostSearchState("result placement")

fun SearchViewModel.Companion.storiesOf(result: SearchResult): List<SearchStory> = result.stories

/** The view sessions of shown results: at most one active, the finished ones, the last activated. */
interface ResultViewTracker {
    val completedIds: Set<Long>
    var lastActivatedId: Long?
    var activeView: ResultViewSession?
    val paused: Boolean

    fun activeResultId(): Long?

    fun finish(reason: Any?)
}

/** One shown result page's view session: its metrics, and whether it was closed or clicked. */
class ResultViewSession(val result: SearchResultsShownMetrics, startedAt: Long) {
    var closed = false
    var clicked = false
    var resumedAt: Long? = null
    var shownSince: Long = startedAt

    fun resume(now: Long) {
        if (!closed) resumedAt = now
    }
}

/* Kind 20: a result page seen on screen. */

interface ResultAnalyticsBuffer {
    val pendingByKey: MutableMap<Any?, Any?>
    var lastResultId: Long?
    var activeKey: Any?
    val sink: (Any?) -> Unit
}

var SearchFragment.activeResultKey: ResultRequestKey?
    get() = lostSearchState("active result key")
    set(@Suppress("UNUSED_PARAMETER") value) = lostSearchState("active result key")

val SearchFragment.renderedResultKey: ResultRequestKey? get() = lostSearchState("rendered result key")

fun SearchFragment.resetResultTracking(): Unit = lostSearchState("result tracking")

val SearchFragment.resultAnalytics: ResultAnalyticsBuffer? get() = lostSearchState("result analytics")

/** A rendered key matches the active one when both name the same page. */
fun SearchFragment.Companion.matchesKey(rendered: ResultRequestKey?, active: ResultRequestKey): Boolean = rendered == active

/** A result click's section by position (none reads as the best match's, the first). */
val AnalyticsSection?.ordinal: Int get() = this?.ordinal ?: 0

/*
 * Kinds 2 and 3: another version's download toasts (the running DownloadToastManager has its own
 * retry and no dismiss): each toast's generation, the offline store it acknowledges, the toast
 * entries, and the retry's request and task. Lost: reading them throws.
 */
interface OfflineToastStore {
    fun acknowledge(generation: Long, storyId: String)
}

interface ToastEntry {
    val generation: Long
}

val DownloadToastManager.offlineStore: OfflineToastStore get() = lostSearchState("download toasts' offline store")

val DownloadToastData.generation: Long get() = lostSearchState("download toast generation")

val DownloadToastData.retryRequest: DownloadRequest? get() = lostSearchState("download toast retry request")

fun kotlinx.coroutines.flow.StateFlow<List<DownloadToastData>>.get(storyId: String): ToastEntry? =
    lostSearchState("download toast entries ($storyId)")

fun DownloadToastManager.removeToast(storyId: String): Unit = lostSearchState("download toast removal ($storyId)")

fun DownloadToastManager.publishToasts(): Unit = lostSearchState("download toast publishing")

/** A story download to start: its source, story, title and the optional episode and quality. */
data class DownloadRequest(val source: Int, val storyId: String, val title: String?, val episodeId: String?, val quality: String?)

/** The retry of a failed download (its body is lost). */
class ToastRetryTask(
    val controller: DownloadToastManager,
    val request: DownloadRequest,
    completion: kotlin.coroutines.Continuation<*>?,
    val kind: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? = lostSearchState("download retry")
}
