package unnamed

/**
 * A story's comments: CommentRepository reads and writes them in Parse; CommentActions and
 * StringFlowSource are handed one by the container.
 */
interface CommentSource {
    suspend fun getCommentCount(storyId: String): Int

    suspend fun getComments(storyId: String, from: Int, len: Int, age: AgeLevel?): List<Comment>

    suspend fun addComment(storyId: String, comment: CommentDraft): Comment
}
