/*
 * Backs the comment thread named by threadId. It resolves its collaborators lazily from DI, shares
 * the thread's comment count, pages comments 100 at a time and posts new comments.
 * commentsCountState is built from getCommentsCountUseCase's value, so the use cases must be
 * resolved first in init. A successful post invalidates currentPagingSource so the Pager reloads
 * and then launches CommentsTask mode 0; a failure is published to errorState.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import fenbenor.me.core.AppError
import java.util.Objects
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.shareIn

class StoryCommentsViewModel(di: DI, val threadId: String) : ViewModel() {
	var controller: CommentsController? = null
	/**
	 * Being lateinit, this throws UninitializedPropertyAccessException if loadComments succeeds
	 * before it has been assigned.
	 */
	lateinit var currentPagingSource: CommentsPagingSource
	var invalidated = false
	var replyTo: Comment? = null
	val commentsRepo: Lazy<Any?>
	val addUserCommentUseCase: Lazy<Any?>
	val stories: Lazy<Any?>
	val commentsCountState: SharedFlow<CommentsCount>
	/**
	 * cursor, query and replyTo are sent with threadId in every AddCommentRequest.
	 */
	var cursor: String = ""
	var query: String = ""
	val commentsCountFlow: LiveData<CommentsCount>
	val errorState: MutableStateFlow<AppError?>
	val serviceStateFlow: LiveData<Any?>
	val pagedComments: Flow<PagingData<Comment>>
	val loadingDeferred: Deferred<Any?>
	val preloadDeferred: Deferred<Any?>

	init {
		// Each dependency is built from a token-derived key and its class, then bound through
		// delegatedProperties at a fixed index; indexes 0 to 4 must match the companion array
		// order.
		commentsRepo = dk5.J(di, xh5(Objects.requireNonNull(y4e.c(CommentsToken(0).a)), Comments::class.java), null)
			.a(this, delegatedProperties[0])
		addUserCommentUseCase = dk5.J(
			di,
			xh5(Objects.requireNonNull(y4e.c(AddUserCommentUseCaseToken(0).a)), AddUserCommentUseCase::class.java),
			null
		).a(this, delegatedProperties[1])
		val getCommentsCountUseCase = dk5.J(
			di,
			xh5(Objects.requireNonNull(y4e.c(GetCommentsCountUseCaseToken(0).a)), GetCommentsCountUseCase::class.java),
			null
		).a(this, delegatedProperties[2])
		dk5.J(di, xh5(Objects.requireNonNull(y4e.c(SharedDataToken(0).a)), SharedData::class.java), null)
			.a(this, delegatedProperties[3])
		stories = dk5.J(di, xh5(Objects.requireNonNull(y4e.c(StoriesToken(0).a)), Stories::class.java), null)
			.a(this, delegatedProperties[4])
		// Eager sharing with replay 1 starts collection at construction and replays the latest
		// count to each later subscriber.
		commentsCountState = ((getCommentsCountUseCase as Lazy<Any?>).value as GetCommentsCountUseCase).observe(threadId).shareIn(
			viewModelScope,
			SharingStarted.Eagerly,
			1
		)
		val mainDispatcher = no7.a
		commentsCountFlow = commentsCountState.asLiveData(mainDispatcher)
		errorState = MutableStateFlow(null)
		// Both LiveData wrappers use the same dispatcher taken from no7.a.
		serviceStateFlow = flow(ServiceStateBlock(2, 9, null)).asLiveData(mainDispatcher)
		// Pages hold 100 items, with no placeholders for unloaded rows.
		val config = PagingConfig(100, enablePlaceholders = false)
		val sourceProvider = PagingSourceProvider(this, 0)
		// cachedIn keeps loaded pages in viewModelScope, so new collectors reuse them instead of
		// reloading.
		pagedComments = Pager(config, null, sourceProvider).flow.cachedIn(viewModelScope)
		ao0.J(viewModelScope, null, null, CommentsTask(this, null, 1), 3)
		// Both deferreds start at construction; loadingDeferred runs CommentsAsyncTask mode 1 and
		// preloadDeferred runs mode 0.
		loadingDeferred = Coroutines.async(viewModelScope, null, CommentsAsyncTask(this, null, 1), 3)
		preloadDeferred = Coroutines.async(viewModelScope, null, CommentsAsyncTask(this, null, 0), 3)
	}

	/**
	 * Posts the current comment; on success the paging source is invalidated,
	 * on failure the error is published to [errorState].
	 */
	suspend fun loadComments(): Outcome {
		val useCase = addUserCommentUseCase.value as AddUserCommentUseCase
		val result = useCase.execute(AddCommentRequest(threadId, query, cursor, replyTo))
		return when (result) {
			is OutcomeSuccess -> {
				// The flag is set before the source is invalidated, so code reacting to the
				// invalidation sees it already true.
				invalidated = true
				currentPagingSource.invalidate()
				ao0.J(viewModelScope, null, null, CommentsTask(this, null, 0), 3)
				result
			}
			is OutcomeFailure -> {
				errorState.value = result.error
				result
			}
		}
	}

	/**
	 * Holds one property reference per lazily bound dependency, indexed 0 to 4 in init order.
	 */
	companion object {
		@JvmField
		val delegatedProperties: Array<PropertyRef> = arrayOf(
			PropertyRefs.create(
				StoryCommentsViewModel::class.java, "commentsRepo",
				"getCommentsRepo()Lzahleb/me/features/comments/repository/Comments;", 0
			),
			PropertyRefs.create(
				StoryCommentsViewModel::class.java, "addUserCommentUseCase",
				"getAddUserCommentUseCase()Lzahleb/me/features/comments/usecase/AddUserCommentUseCase;", 0
			),
			PropertyRefs.create(
				StoryCommentsViewModel::class.java, "getCommentsCountUseCase",
				"getGetCommentsCountUseCase()Lzahleb/me/features/comments/usecase/GetCommentsCountUseCase;", 0
			),
			PropertyRefs.create(StoryCommentsViewModel::class.java, "sharedData", "getSharedData()Lzahleb/me/services/SharedData;", 0),
			PropertyRefs.create(StoryCommentsViewModel::class.java, "stories", "getStories()Lzahleb/me/repository/Stories;", 0)
		)
	}
}
