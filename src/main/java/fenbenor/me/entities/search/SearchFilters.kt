/*
 * Holds one search sort plus optional filter choices, counts how many filters are set, and writes
 * them into an Android Parcel. Enums are stored by name, so renaming an enum constant changes what
 * is written. The set is preceded by its size and each nullable filter by a presence flag.
 * Whatever reads the Parcel back through CREATOR must consume values in exactly the order
 * writeToParcel produces them.
 */
package fenbenor.me.entities.search

import android.os.Parcel
import android.os.Parcelable
import unnamed.AudioDurationBucket
import unnamed.CompletionFilter
import unnamed.EditedBucket
import unnamed.EpisodeBucket
import unnamed.SearchFiltersCreator
import unnamed.SearchSort
import unnamed.StoryType

data class SearchFilters(
    val sort: SearchSort = SearchSort.RELEVANCE,
    val contentTypes: Set<StoryType> = emptySet(),
    val episodeBucket: EpisodeBucket? = null,
    val editedBucket: EditedBucket? = null,
    val completion: CompletionFilter? = null,
    val audioDurationBucket: AudioDurationBucket? = null,
) : Parcelable {

    /**
     * The sort is never counted, and a non-empty content type set counts once whatever its size;
     * for example, two content types plus a completion filter give 2.
     */
    val activeFilterCount: Int
        get() = listOf(
            contentTypes.isNotEmpty(),
            episodeBucket != null,
            editedBucket != null,
            completion != null,
            audioDurationBucket != null,
        ).count { it }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(sort.name)
        // The size comes first so the reader knows how many names follow; an empty set writes only
        // 0.
        dest.writeInt(contentTypes.size)
        contentTypes.forEach { dest.writeString(it.name) }
        // Each nullable filter writes 1 followed by its name, or a lone 0 when absent.
        if (episodeBucket != null) {
            dest.writeInt(1)
            dest.writeString(episodeBucket.name)
        } else {
            dest.writeInt(0)
        }
        if (editedBucket != null) {
            dest.writeInt(1)
            dest.writeString(editedBucket.name)
        } else {
            dest.writeInt(0)
        }
        if (completion != null) {
            dest.writeInt(1)
            dest.writeString(completion.name)
        } else {
            dest.writeInt(0)
        }
        if (audioDurationBucket != null) {
            dest.writeInt(1)
            dest.writeString(audioDurationBucket.name)
        } else {
            dest.writeInt(0)
        }
    }

    companion object {
        // Shared creator; the index selects the SearchFilters variant.
        @JvmField
        val CREATOR: Parcelable.Creator<SearchFilters> = SearchFiltersCreator(16)

        /**
         * Six story types in a fixed order, kept separate from the contentTypes chosen on an
         * instance.
         */
        val contentTypeOptions: List<StoryType> = listOf(
            StoryType.chat,
            StoryType.audioStory,
            StoryType.video,
            StoryType.prose,
            StoryType.comics,
            StoryType.combo,
        )
    }
}
