package unnamed

import fenbenor.me.entities.search.SearchFilters

/*
 * SearchActionFunction's names for a shown result page (kinds 19, 20, 22 and 13): the page's
 * identity epoch and query as submitted, its metrics record (the results-shown metrics: render,
 * query, source, session, counts, top hit), the pages shown by render, the feedback row's tap and
 * the end-of-page summary.
 */

/** The identity epoch of the search shown now (isCurrentRequestToken compares with it). */
val SearchViewModel.currentRequestToken: Long get() = _state.value.identityEpoch

/** The identity epoch the page was submitted under. */
val SearchSnapshot.requestToken: Long get() = id

/** The text the page was searched with, as typed. */
val SearchSnapshot.requestQuery: String get() = text

/** The page's metrics record. */
val SearchSnapshot.payload: SearchResultsShownMetrics get() = info

val SearchResultsShownMetrics.resultId: Long get() = requestToken

val SearchResultsShownMetrics.hasBestMatch: Boolean get() = hadTopHit

/** The categories section's count (the genres). */
val SectionCounts.categories: Int get() = genres

/** The search in flight (the page under it, if any, is an older one). */
typealias TypingPanel = SearchLoadingState

/** The running view model leaves the error page when it retries, so a shown error is never retrying. */
val SearchErrorState.retrying: Boolean get() = false

/** The feedback row's tap: the page it was shown under and the query. */
typealias SearchQueryAction = FeedbackRow

val FeedbackRow.requestKey: SubmissionTokenHolder get() = submissionToken

/** The pages shown, by render (the summary of each is sent once, when it is taken out). */
val SearchViewModel.renderSnapshots: MutableMap<Long, SearchSnapshot> get() = lastShown

fun SearchViewModel.Companion.reportMissing(message: String) = logError(message)

/** The filters as event attributes (AppUtils.buildFilterParams). */
object FilterAnalytics {
    fun attributesOf(filters: SearchFilters): Map<String, String> = filters.toAnalyticsMap()
}

/**
 * What was seen of a result page before it was left: per section, how many results were on
 * screen (seen) and how long enough to count (viewed), the viewed positions as masks, the farthest
 * story position, whether a result was clicked and how long the page was shown (seconds).
 */
data class SessionSummary(
    val payload: SearchResultsShownMetrics,
    val seenCounts: Map<ResultSection, Int>,
    val viewedCounts: Map<ResultSection, Int>,
    val viewedMasks: Map<ResultSection, String?>,
    val maxStoryPosition: Long?,
    val clicked: Boolean,
    val dwell: Long,
)

/*
 * Kind 13's names for a result row's click (the row's analytics reference: the result and where it
 * stands: identity epoch, page render, section position and index).
 */
typealias ResultClick = ItemAnalyticsRef

val ResultPosition.generation: Long get() = primaryId

val ResultPosition.resultId: Long get() = secondaryId

val ResultPosition.slot: SectionPosition get() = header

val ResultPosition.rank: Int get() = ordinal

typealias StoryResult = unnamed.authflow.SearchStory

typealias CollectionResult = unnamed.authflow.SearchEntity

val unnamed.authflow.SearchStory.storyId: String get() = id
