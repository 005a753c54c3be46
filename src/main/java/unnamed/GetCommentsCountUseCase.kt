package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The comment count of a story (its comment thread), as the cover shows it; no unread count is kept. */
class GetCommentsCountUseCase(val comments: CommentSource) : BaseUseCase() {
    fun observe(threadId: String): Flow<CommentsCount> = flow {
        emit(CommentsCount(comments.getCommentCount(threadId).toString(), false))
    }
}
