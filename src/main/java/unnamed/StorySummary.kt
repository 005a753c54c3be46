/*
 * Holds a story suggestion with optional ids, presentation and document id, plus a required name
 * and count. Equality and hashing cover all six fields.
 */
package unnamed

class StorySummary(
    val id: String?,
    val textId: String?,
    override val name: String,
    val count: Int,
    val presentation: StoryPresentation?,
    override val docId: String?,
) : SuggestionItem {
    /**
     * Matches only when every field is equal, with two nulls counting as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StorySummary) return false
        return id == other.id &&
            textId == other.textId &&
            name == other.name &&
            count == other.count &&
            presentation == other.presentation &&
            docId == other.docId
    }

    /**
     * Starts from the id hash, or 0 when id is null. It then folds in each later field with
     * multiplier 31, counting each null field as 0.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (textId?.hashCode() ?: 0)
        result = 31 * result + name.hashCode()
        result = 31 * result + count.hashCode()
        result = 31 * result + (presentation?.hashCode() ?: 0)
        result = 31 * result + (docId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "Story(id=$id, textId=$textId, name=$name, count=$count, presentation=$presentation, docId=$docId)"
}
