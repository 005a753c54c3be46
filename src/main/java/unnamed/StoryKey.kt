/*
 * Wraps one story as a search message. Its id is built from the story id and duplicateOrdinal, and
 * the descriptor's layout is kept as the submission token. Construction fails unless the
 * descriptor belongs to the stories section and has the same cursorLayout.
 */
package unnamed

internal class StoryKey(
    val stableKey: Story2,
    val cursorLayout: Int,
    val duplicateOrdinal: Int,
    val highlightQuery: String,
    val descriptor: ItemDescriptor,
) : SearchMessage {
    /**
     * Two keys for the same story differ in id only through the ordinal. For example, storyId 7
     * with ordinal 1 gives "story:STORIES:7:1".
     */
    private val stableId = "story:STORIES:${stableKey.storyId}:$duplicateOrdinal"
    /**
     * Computed once at construction, so every read of submissionToken returns this stored result
     * without calling layout() again.
     */
    private val layout = descriptor.layout()

    init {
        // require throws IllegalArgumentException on a mismatch, so no key exists for another
        // section.
        require(value = descriptor.source.section == HomeFeedSection.STORIES.analyticsSection)
        require(value = descriptor.cursorLayout == cursorLayout)
    }

    override val id get() = this.stableId

    override val submissionToken get() = this.layout

    override fun equals(other: Any?) = this === other || other is StoryKey &&
            this.stableKey == other.stableKey &&
            this.cursorLayout == other.cursorLayout &&
            this.duplicateOrdinal == other.duplicateOrdinal &&
            this.highlightQuery == other.highlightQuery &&
            this.descriptor == other.descriptor

    override fun hashCode(): Int {
        var result = this.stableKey.hashCode()
        // The same constant is mixed into every key, so equal keys still get equal hashes.
        result = result * 31 + HomeFeedSection.STORIES.hashCode()
        result = result * 31 + this.cursorLayout
        result = result * 31 + this.duplicateOrdinal
        result = result * 31 + this.highlightQuery.hashCode()
        return result * 31 + this.descriptor.hashCode()
    }

    /**
     * cursorLayout is printed under the label "index".
     */
    override fun toString() =
        "Story(item=${this.stableKey}, section=${HomeFeedSection.STORIES}, index=${this.cursorLayout}, duplicateOrdinal=${this.duplicateOrdinal}, highlightQuery=${this.highlightQuery}, descriptor=${this.descriptor})"
}
