/*
 * Holds one story as a search result item. Equality, hashing and text all use the same six
 * properties, and a null property hashes as zero.
 */
package unnamed

class StoryInfo(
    val id: String?,
    val textId: String?,
    override val name: String,
    val count: Int,
    val presentation: CoverMeta?,
    override val docId: String?,
) : SearchResultItem {
    override fun equals(other: Any?) = this === other || other is StoryInfo &&
            this.id == other.id &&
            this.textId == other.textId &&
            this.name == other.name &&
            this.count == other.count &&
            this.presentation == other.presentation &&
            this.docId == other.docId

    /**
     * Properties are folded in declaration order with multiplier 31. For example, with null id and
     * textId, a name hash of h and a count of 2, the result starts as h*31+2.
     */
    override fun hashCode() = 31 * (31 * ((31 * (((((this.id?.hashCode()
        ?: 0) * 31) + (this.textId?.hashCode() ?: 0)) * 31) + this.name.hashCode()) + this.count) + (this.presentation?.hashCode()
        ?: 0))) + (this.docId?.hashCode() ?: 0)

    /**
     * The text begins with "Story(", not the class name.
     */
    override fun toString() =
        "Story(id=${this.id}, textId=${this.textId}, name=${this.name}, count=${this.count}, presentation=${this.presentation}, docId=${this.docId})"
}
