/*
 * Holds one story entry's fields and exposes docId through SearchMetaSource. isValid applies
 * per-kind rules chosen by CoverKind ordinal. equals and hashCode compare all seven fields,
 * including the private docId.
 */
package unnamed

class StoryEntity(
    val type: CoverKind,
    val id: String?,
    val textId: String?,
    val title: String,
    val storyCount: Int,
    val rawType: String,
    private val docId: String?
) : SearchMetaSource {
    override fun getDocId(): String? = docId

    /**
     * Ordinal 0 is valid only without an id; ordinals 1 to 4 need a non-blank textId; ordinals 5
     * and 6 are never valid. Every valid case needs a non-blank title. For example, ordinal 2 with
     * textId "  " is invalid.
     */
    fun isValid(): Boolean {
        val title = this.title
        return when (type.ordinal) {
            0 -> {
                val id = id
                (id == null || id.isBlank()) && !title.isBlank()
            }
            1, 2, 3, 4 -> {
                val textId = textId
                textId != null && !textId.isBlank() && !title.isBlank()
            }
            5, 6 -> false
            else -> {
                // Any other ordinal calls Errors.throwNoWhenBranch; false is only returned if that
                // call comes back.
                Errors.throwNoWhenBranch()
                false
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StoryEntity) return false
        return type == other.type && id == other.id && textId == other.textId &&
            title == other.title && storyCount == other.storyCount &&
            rawType == other.rawType && docId == other.docId
    }

    /**
     * Combines the same seven fields as equals with multiplier 31, treating a null id, textId or
     * docId as 0, so equal entities hash equally.
     */
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = result * 31 + (id?.hashCode() ?: 0)
        result = result * 31 + (textId?.hashCode() ?: 0)
        result = result * 31 + title.hashCode()
        result = result * 31 + storyCount.hashCode()
        result = result * 31 + rawType.hashCode()
        result = result * 31 + (docId?.hashCode() ?: 0)
        return result
    }

    /**
     * The text starts with "Entity(" rather than the class name.
     */
    override fun toString(): String =
        "Entity(type=$type, id=$id, textId=$textId, title=$title, storyCount=$storyCount, rawType=$rawType, docId=$docId)"
}
