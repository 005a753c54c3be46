package unnamed

import android.os.Parcel
import android.os.Parcelable
import fenbenor.me.entities.search.SearchFilters

/*
 * The search screen's filter values, with the constants that SearchFilters, SearchFiltersSheet and
 * ParseCloudApi name. The backend's wire value of each (ParseCloudApi's `value`) and the other
 * sorts are not in the tree, so none is written here.
 */

/** The order of search results; RELEVANCE is the default, sent by leaving sort out. */
enum class SearchSort { RELEVANCE; companion object }

/** ParseCloudApi's name for the search sort. */
typealias SortOrder = SearchSort

enum class EpisodeBucket { UP_TO_10, RANGE_11_20, RANGE_21_30, RANGE_31_40, RANGE_41_50, OVER_50 }

enum class EditedBucket { TODAY, WEEK, MONTH, YEAR }

/** Whether a found story is finished; the sheet names it CompletionStatus. */
enum class CompletionFilter { COMPLETED, IN_PROGRESS }

typealias CompletionStatus = CompletionFilter

enum class AudioDurationBucket { UNDER_ONE, ONE_THREE, THREE_SIX, SIX_FOURTEEN, FOURTEEN_PLUS }

/** Reads SearchFilters back in writeToParcel's order: sort, the count-prefixed types, then each optional as a flag and name. */
class SearchFiltersCreator(@Suppress("UNUSED_PARAMETER") kind: Int) : Parcelable.Creator<SearchFilters> {
    override fun createFromParcel(source: Parcel): SearchFilters {
        val sort = SearchSort.valueOf(source.readString()!!)
        val types = List(source.readInt()) { StoryType.valueOf(source.readString()!!) }.toSet()
        fun optional(): String? = if (source.readInt() == 1) source.readString() else null
        return SearchFilters(
            sort,
            types,
            optional()?.let(EpisodeBucket::valueOf),
            optional()?.let(EditedBucket::valueOf),
            optional()?.let(CompletionFilter::valueOf),
            optional()?.let(AudioDurationBucket::valueOf),
        )
    }

    override fun newArray(size: Int): Array<SearchFilters?> = arrayOfNulls(size)
}
