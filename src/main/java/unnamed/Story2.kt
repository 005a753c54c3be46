/*
 * Holds a story id, Cover, CoverMeta and optional docId, returns docId for SearchMetaSource, and
 * compares, hashes and prints all four fields.
 */
package unnamed

import fenbenor.me.entities.Cover

class Story2(
    val storyId: String,
    val cover: Cover,
    val presentation: CoverMeta,
    @JvmField val docId: String?
) : SearchMetaSource {
    override fun getDocId(): String? {
        return docId
    }

    override fun hashCode(): Int {
        var result = storyId.hashCode()
        result = 31 * result + cover.hashCode()
        result = 31 * result + presentation.hashCode()
        // A null docId contributes 0, consistent with equals treating two null docIds as equal.
        result = 31 * result + (docId?.hashCode() ?: 0)
        return result
    }

    /**
     * The text is labelled Story, not Story2.
     */
    override fun toString(): String {
        return "Story(id=$storyId, cover=$cover, " +
                "presentation=$presentation, docId=$docId)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Story2) return false

        return storyId == other.storyId &&
                cover == other.cover &&
                presentation == other.presentation &&
                docId == other.docId
    }
}
