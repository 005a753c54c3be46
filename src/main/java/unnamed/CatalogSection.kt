/*
 * Describes a catalog entry that is checked when it is built and has value equality over type,
 * objectId, textId and title.
 */
package unnamed

data class CatalogSection(
    val type: EntityType,
    val objectId: String?,
    val textId: String,
    override val title: String,
) : CatalogEntry {
    /**
     * Construction throws IllegalArgumentException when the type is not in SUPPORTED_TYPES, or
     * when textId or title is blank.
     */
    init {
        require(type in CatalogEntry.SUPPORTED_TYPES)
        require(textId.isNotBlank())
        require(title.isNotBlank())
    }

    /**
     * The id joins the type key and textId with a dash, so key "x" and textId "42" give "x-42". It
     * takes no part in equality.
     */
    val compositeId = "${type.key}-$textId"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CatalogSection) return false

        return type == other.type &&
            objectId == other.objectId &&
            textId == other.textId &&
            title == other.title
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        // objectId may be null, and Kotlin's hashCode on a null String? returns 0, so sections
        // with a null id still hash.
        result = 31 * result + objectId.hashCode()
        result = 31 * result + textId.hashCode()
        result = 31 * result + title.hashCode()
        return result
    }

    override fun toString(): String = "CatalogSection(type=$type, objectId=$objectId, textId=$textId, title=$title)"
}
