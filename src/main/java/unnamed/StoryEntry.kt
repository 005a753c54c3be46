/*
 * Represents one story search result, tied to a result position that must belong to the stories
 * section and match the entry's index. The constructor checks this link, derives a text id and a
 * result key, and exposes the position's submission token.
 */
package unnamed

class StoryEntry(
    @JvmField val item: StorySearchItem,
    val index: Int,
    val duplicateOrdinal: Int,
    @JvmField val highlightQuery: String,
    @JvmField val descriptor: ResultPosition,
) : SearchSource {
    /**
     * Builds the id from "story:", the section's string form, the item id and the duplicate
     * ordinal. For example, item id 42 with ordinal 1 ends in ":42:1", so duplicates of one item
     * get distinct ids.
     */
    override val id: String =
        DocumentType.STORIES.let { section ->
            "story:$section:${item.id}:$duplicateOrdinal"
        }

    /**
     * Computed once at construction from the descriptor and never recomputed.
     */
    val key: ResultKey = descriptor.toKey()

    override val submissionToken: SubmissionTokenHolder get() = descriptor.token

    /**
     * Throws IllegalArgumentException when the descriptor's section code is not the stories code,
     * or when its ordinal differs from index.
     */
    init {
        val section = DocumentType.STORIES
        require(descriptor.header.sectionCode == codeOf(section))
        require(descriptor.ordinal == index)
    }

    /**
     * Leaves out id and key, since both are derived from the compared fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StoryEntry) return false
        if (item != other.item) return false
        if (index != other.index) return false
        if (duplicateOrdinal != other.duplicateOrdinal) return false
        if (highlightQuery != other.highlightQuery) return false
        if (descriptor != other.descriptor) return false
        return true
    }

    override fun hashCode(): Int {
        var result = item.hashCode()
        // Mixes in the stories section constant, which is the same for every instance.
        result = 31 * result + DocumentType.STORIES.hashCode()
        result = 31 * result + index.hashCode()
        result = 31 * result + duplicateOrdinal.hashCode()
        result = 31 * result + highlightQuery.hashCode()
        result = 31 * result + descriptor.hashCode()
        return result
    }

    override fun toString(): String =
        "Story(item=$item, section=${DocumentType.STORIES}, index=$index, duplicateOrdinal=$duplicateOrdinal, " +
            "highlightQuery=$highlightQuery, descriptor=$descriptor)"
}
