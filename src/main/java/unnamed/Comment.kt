/*
 * Holds one comment with its author fields, status, optional parent id and optional nested
 * replies, with equality, hashing and text output over every field, replies included.
 */
package unnamed

class Comment(
    val commentId: String,
    @JvmField val text: String,
    @JvmField val avatarUri: String?,
    @JvmField val nickname: String?,
    @JvmField val timestamp: String,
    @JvmField val status: CommentStatus,
    val parentId: String?
) {
    /**
     * Mutable yet part of equals and hashCode, so assigning it after a Comment is stored in a
     * hash-based collection changes that Comment's hash code.
     */
    @JvmField var replies: List<Comment>? = null
    /**
     * Only ever set here, so it is always false, yet equals, hashCode and toString still include
     * it.
     */
    private val isExpand: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Comment) return false

        // List equality on replies applies this equals to each nested Comment, so two threads are
        // equal only if every reply matches at every depth.
        return commentId == other.commentId &&
                text == other.text &&
                avatarUri == other.avatarUri &&
                nickname == other.nickname &&
                timestamp == other.timestamp &&
                status == other.status &&
                replies == other.replies &&
                isExpand == other.isExpand &&
                parentId == other.parentId
    }

    override fun hashCode(): Int {
        var result = commentId.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + (avatarUri?.hashCode() ?: 0)
        result = 31 * result + (nickname?.hashCode() ?: 0)
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + (replies?.hashCode() ?: 0)
        result = 31 * result + isExpand.hashCode()
        result = 31 * result + (parentId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Comment(id=$commentId, text=$text, " +
                "userAvatarUri=$avatarUri, nickname=$nickname, " +
                "time=$timestamp, status=$status, replies=$replies, " +
                "expanded=$isExpand, parent=$parentId)"
    }
}
