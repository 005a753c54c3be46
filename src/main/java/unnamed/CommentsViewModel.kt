package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.cachedIn
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The comments sheet of one story: its comments page by page from [source] in the order the filter
 * dropdown picks, the comment count (Ready once known), the nickname, and posting a new comment.
 */
class CommentsViewModel(private val source: CommentSource, storyId: String) : ViewModel() {
    var storyId: String = storyId
        private set

    /** The filter dropdown's position, read as AgeLevel's order (0 newest first); a change reloads the list. */
    var selectedItemPosition: Int = 0
        set(value) {
            if (field != value) {
                field = value
                pagingSource?.invalidate()
            }
        }

    private var pagingSource: PagingSource<Int, Comment>? = null

    val comments: Flow<PagingData<Comment>> =
        Pager(PagingConfig(PAGE_SIZE)) { CommentPages().also { pagingSource = it } }.flow.cachedIn(viewModelScope)

    private val nicknameState = MutableStateFlow("")
    val nicknameFlow: StateFlow<String> get() = nicknameState
    /** The nickname comments are posted under: the one set, else the one typed in the nickname field. */
    var nickname: String
        get() = nicknameState.value.ifEmpty { extraText.trim() }
        set(value) {
            nicknameState.value = value
        }

    /** The status of each comment posted here: new until it is approved. */
    private val postedStatuses = MutableSharedFlow<CommentStatus>(extraBufferCapacity = 1)
    val statusFlow: SharedFlow<CommentStatus> get() = postedStatuses

    private val state = MutableStateFlow<Ready?>(null)
    /** Null until the comment count is loaded. */
    val commentsState: StateFlow<Ready?> get() = state

    /** What is typed in the comment field and in the nickname field (InputWatcher keeps them here). */
    @JvmField var commentText: String = ""
    @JvmField var extraText: String = ""

    /** Loads the comments of [storyId]: its count first, then the list again from the start. */
    fun load(storyId: String): Job = viewModelScope.launch {
        this@CommentsViewModel.storyId = storyId
        refreshCount()
        pagingSource?.invalidate()
    }

    /** Posts [text] under the nickname; the list and the count reload after it is saved. */
    fun postNewComment(text: String): Job = viewModelScope.launch {
        try {
            val comment = source.addComment(storyId, CommentDraft(text, nickname.ifEmpty { null }))
            postedStatuses.emit(comment.status)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            AppLogger.logError("Comments", "postNewComment", e)
            return@launch
        }
        refreshCount()
        pagingSource?.invalidate()
    }

    private suspend fun refreshCount() {
        try {
            state.value = Ready(source.getCommentCount(storyId))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            AppLogger.logError("Comments", "getCommentCount", e)
        }
    }

    /** Pages of comments keyed by their offset. */
    private inner class CommentPages : PagingSource<Int, Comment>() {
        override fun getRefreshKey(state: PagingState<Int, Comment>): Int? = null

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Comment> {
            val from = params.key ?: 0
            return try {
                val page = source.getComments(storyId, from, params.loadSize, AgeLevel.values().getOrNull(selectedItemPosition))
                LoadResult.Page(page, null, if (page.size < params.loadSize) null else from + page.size)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                LoadResult.Error(e)
            }
        }
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
