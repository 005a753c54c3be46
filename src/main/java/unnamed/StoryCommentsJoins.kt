package unnamed

import androidx.paging.PagingSource
import fenbenor.me.core.AppError
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

/*
 * What the story comments model (StoryCommentsViewModel, another version of CommentsViewModel) and
 * its loader coroutine (ContentLoader) use under their own names.
 */

/** The comments' store (CommentRepository in the container). */
typealias Comments = CommentSource

/** The stories' repository that the loader reads a story from. */
typealias StoriesImpl = StoriesRepository

/** The model's loader coroutine: mode 1 loads its story, mode 0 waits for its first update. */
typealias CommentsAsyncTask = ContentLoader

/* The types the model looks its dependencies up by in the container. */
class CommentsToken(kind: Int) : njf<Comments>()
class AddUserCommentUseCaseToken(kind: Int) : njf<AddUserCommentUseCase>()
class GetCommentsCountUseCaseToken(kind: Int) : njf<GetCommentsCountUseCase>()
class SharedDataToken(kind: Int) : njf<SharedData>()
class StoriesToken(kind: Int) : njf<Stories>()

/** The controller of the comments list that a screen hands the model; no screen of the tree sets one. */
interface CommentsController

/** A use case's result: its value, or the app's error it failed with. */
sealed class ValueOutcome : Outcome
class OutcomeSuccess(val value: Any?) : ValueOutcome()
class OutcomeFailure(val error: AppError) : ValueOutcome()

/** A comment to post: its thread (the story), its text, the nickname it goes under, the comment it answers. */
class AddCommentRequest(val threadId: String, val text: String, val nickname: String, val replyTo: Comment?)

/**
 * Posts a comment to the store under the nickname (none when empty); the store's refusal (an empty
 * text among them) is the failure. The store keeps no answers, so [AddCommentRequest.replyTo] is not sent.
 */
class AddUserCommentUseCase(private val comments: Comments) {
    suspend fun execute(request: AddCommentRequest): ValueOutcome = try {
        OutcomeSuccess(comments.addComment(request.threadId, CommentDraft(request.text, request.nickname.ifEmpty { null })))
    } catch (error: AppError) {
        OutcomeFailure(error)
    }
}

/**
 * The model's pages of comments: each new paging source of its thread (newest first) becomes its
 * current one; after its own post ([StoryCommentsViewModel.invalidated]) the list refreshes at its end.
 */
class PagingSourceProvider(private val owner: StoryCommentsViewModel, private val kind: Int) : () -> PagingSource<Int, Comment> {
    override fun invoke(): PagingSource<Int, Comment> =
        CommentsPagingSource(
            owner.commentsRepo.value as Comments,
            owner.threadId,
            AgeLevel.NEWER,
            { (owner.commentsCountState.replayCache.lastOrNull() as? CommentsCount)?.text?.toIntOrNull() ?: 0 },
            { owner.invalidated }
        ).also { owner.currentPagingSource = it }
}

/** The model's jobs at its start (mode 1) and after its own post (mode 0); their bodies are not in the tree. */
class CommentsTask(private val owner: StoryCommentsViewModel, completion: Any?, private val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? = throw NotImplementedError("lost: the story comments model's task $kind")
}

/** The model's service state flow's body (kind 9); it is not in the tree. */
class ServiceStateBlock(arity: Int, private val kind: Int, completion: Any?) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        throw NotImplementedError("lost: the story comments model's service state $kind")
    }
}

/** The comments' thread is the story's: its id. */
val StoryCommentsViewModel.storyId: String get() = threadId

/** The comment count's updates, whose first value the loader waits for. */
val StoryCommentsViewModel.updates: Flow<Any?> get() = commentsCountState

/** Flow.first as the compiled state machines call it, with the caller's continuation. */
object CollectionUtils {
    @JvmStatic
    fun firstValue(flow: Flow<Any?>, continuation: Continuation<*>): Any? = suspendStep(continuation) { flow.first() }
}

/** StoriesRepository's story by object id (from the cache first), with the caller's continuation. */
fun StoriesRepository.loadStory(objectId: String, continuation: Continuation<*>): Any? =
    suspendStep(continuation) { getStoryCacheElseNetwork(objectId) }
