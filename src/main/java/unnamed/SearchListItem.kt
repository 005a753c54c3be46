// The search screen's list model: each row the search list shows, the submission a row belongs to, and
// where a result row stands in its section. The files name these pieces in several ways; those names
// are joined to these in SearchItemNames.kt.
package unnamed

import fenbenor.me.entities.search.SearchFilters

/**
 * The search (or idle list) a row was built for. A click or a commit that carries a stale holder is
 * ignored by comparing it with the current ui state.
 */
sealed class SubmissionTokenHolder {
    abstract val identityEpoch: Long
    val id: Long get() = identityEpoch

    fun generationId(): Long = identityEpoch
}

/** The idle list (recent, trending and recommended) of one search identity. */
data class IdleClickTarget(override val identityEpoch: Long) : SubmissionTokenHolder()

/** The suggestions of one suggest response. */
data class ResultClickTarget(override val identityEpoch: Long, val requestId: Long) : SubmissionTokenHolder()

/** One submitted search: the identity epoch and the request (render) it produced. */
data class SubmissionToken(override val identityEpoch: Long, val requestId: Long) : SubmissionTokenHolder() {
    val primaryId: Long get() = identityEpoch
    val secondaryId: Long get() = requestId
    val renderId: Long get() = requestId
    val key: Long get() = requestId
}

/** A row of the search list: its identity for diffing and the submission it belongs to. */
interface SearchSource {
    val id: String
    val submissionToken: SubmissionTokenHolder

    fun key(): SubmissionTokenHolder = submissionToken

    fun rowKey(): SubmissionTokenHolder = key()

    /** Where a search was started from, under the name SearchViewModel and SearchActionFunction give it. */
    companion object {
        @JvmField val RECENT = SearchOrigin.RECENT
        @JvmField val TRENDING = SearchOrigin.TRENDING
        @JvmField val COSEARCH = SearchOrigin.COSEARCH
        @JvmField val FILTERS = SearchOrigin.FILTERS
    }
}

/** Reads a row's submission token, for the adapter's check that a submitted list has one. */
object RowTokens {
    @JvmField
    val SUBMISSION_TOKEN: (Any?) -> SubmissionTokenHolder? = { (it as? SearchSource)?.key() }
}

/** The result sections that analytics reports, with a result's 1-based position. */
enum class AnalyticsSection { BEST_MATCH, STORIES, CATEGORIES, AUTHORS }

data class SectionPosition(val section: AnalyticsSection?, val position: Int) {
    val sectionCode: AnalyticsSection? get() = section
}

fun codeOf(section: AnalyticsSection): AnalyticsSection = section

/**
 * Where a result row stands: its submission, its section position and its 0-based index. A bound
 * result row hands it to the search list's PendingCallbackQueue: its key is the position itself.
 */
data class ResultPosition(
    @JvmField val primaryId: Long,
    @JvmField val secondaryId: Long,
    @JvmField val header: SectionPosition,
    @JvmField val ordinal: Int,
) : Submission {
    val token: SubmissionToken get() = SubmissionToken(primaryId, secondaryId)

    override val key: Any? get() = this

    override fun token(): SubmissionToken = token

    fun toKey(): SubmissionToken = token
}

/** The result a row reports to analytics, with its position. */
data class ItemAnalyticsRef(val item: Any, val sectionInfo: ResultPosition)

/** The kinds of query chips: recent queries (removable), trending ones, related ones. */
enum class QueryChipKind { RECENT, TRENDING, RELATED }

/** A query chip's text and its index in the row. */
data class SubmitQuery(@JvmField val query: String, @JvmField val index: Int)

/** A section's title; uppercase headers are the result sections'. */
data class SectionHeaderRow(
    @JvmField val section: HomeFeedSection,
    @JvmField val uppercase: Boolean,
    override val submissionToken: SubmissionTokenHolder,
) : SearchSource {
    override val id: String get() = "header:${section.name}"
}

/** The best match when it is a story. */
data class BestStoryRow(
    @JvmField val item: StoryHit,
    @JvmField val highlight: String,
    @JvmField val descriptor: ResultPosition,
) : SearchSource {
    val story: StoryHit get() = item
    val sectionInfo: ResultPosition get() = descriptor
    override val id: String get() = "best:story:${item.id}"
    override val submissionToken: SubmissionTokenHolder get() = descriptor.token
}

/** The best match when it is a category, author or tag. */
data class BestEntityRow(
    @JvmField val entity: EntityHit,
    @JvmField val highlight: String,
    @JvmField val descriptor: ResultPosition,
) : SearchSource {
    val sectionInfo: ResultPosition get() = descriptor
    override val id: String get() = "best:${entity.kind}:${entity.id ?: entity.title}"
    override val submissionToken: SubmissionTokenHolder get() = descriptor.token
}

/** A category or author result; duplicateOrdinal keeps repeated entities apart. */
data class EntityRow(
    @JvmField val entity: EntityHit,
    @JvmField val section: HomeFeedSection,
    @JvmField val index: Int,
    @JvmField val duplicateOrdinal: Int,
    @JvmField val highlight: String,
    @JvmField val descriptor: ResultPosition,
) : SearchSource {
    val sectionInfo: ResultPosition get() = descriptor
    override val id: String get() = "entity:$section:${entity.kind}:${entity.id ?: entity.title}:$duplicateOrdinal"
    override val submissionToken: SubmissionTokenHolder get() = descriptor.token
}

/** A suggestion while typing: the suggested story or entity, ranked within its response. */
data class SuggestionRow(
    @JvmField val suggestion: Any?,
    @JvmField val index: Int,
    @JvmField val duplicateOrdinal: Int,
    @JvmField val highlight: String,
    @JvmField val position: SearchPosition,
) : SearchSource {
    override val id: String get() = "suggestion:$index:$duplicateOrdinal"
    override val submissionToken: SubmissionTokenHolder
        get() = ResultClickTarget(position.identityEpoch, position.responseToken)
}

/** A suggestion's place: its response, its 1-based rank, the response's size and its index. */
data class SearchPosition(
    @JvmField val identityEpoch: Long,
    @JvmField val responseToken: Long,
    @JvmField val rank: Int,
    @JvmField val total: Int,
    @JvmField val index: Int,
)

/** The feedback invitation at the end of the list; compact under results. */
data class FeedbackRow(
    @JvmField val compact: Boolean,
    @JvmField val query: String,
    override val submissionToken: SubmissionTokenHolder,
) : SearchSource {
    override val id: String get() = "feedback"
}

val StoryEntry.story: StoryHit get() = item
val StoryEntry.sectionInfo: ResultPosition get() = descriptor

/** A section's total as the search API reported it, when it did. */
data class PositionalIntegrity(val total: Int?) {
    val value: Int? get() = total

    fun isPresent(): Boolean = total != null
}
