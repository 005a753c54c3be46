package unnamed

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import fenbenor.me.core.AppError
import fenbenor.me.entities.Cover
import fenbenor.me.presentation.fragments.main.SearchFragment
import unnamed.authflow.SearchEntityType
import unnamed.authflow.SearchStory

/*
 * SearchStateObserver's names (another version's collector of the search screen's state and routes)
 * for what the running SearchFragment, its binding, adapter and view model hold, and the routes it
 * follows, written from its reads.
 */

/** A route the search screen follows; its context names the search epoch it was made under. */
sealed class SearchRoute(private val context: SearchRouteContext) {
    fun context(): SearchRouteContext = context
}

/** The search epoch a route was made under (SearchViewModel.isLatest checks it). */
class SearchRouteContext(val seq: Long)

/** Opens a found story's cover, with where it was tapped. */
class OpenCoverRoute(context: SearchRouteContext, val story: Cover, val payload: OpenCoverPayload) : SearchRoute(context)

/** Where a cover was tapped, in ClickEvent's order: its position, its section and the screen. */
class OpenCoverPayload(val sourceId: Int, val sourceName: String?, val position: String?)

/** Opens a picked story suggestion once it is resolved (SearchFragmentUpdateJob). */
class UpdateRoute(context: SearchRouteContext, val item: SearchItem) : SearchRoute(context)

/** Opens the stories of a catalog section (a category, an author or a tag). */
class CatalogSectionRoute(
    context: SearchRouteContext,
    val type: SearchEntityType,
    val id: String?,
    val textId: String?,
    val name: String?,
) : SearchRoute(context)

/** Opens an author's stories by the author's name alone. */
class LegacyAuthorRoute(context: SearchRouteContext, val name: String?) : SearchRoute(context)

/** The filtered stories screen's target: a catalog section. */
data class CatalogSectionTarget(val type: SearchEntityType, val id: String?, val textId: String?, val name: String?)

/** The filtered stories screen's target: an author by name. */
data class LegacyAuthorTarget(val name: String?)

/** An entity type's id, as the filtered stories screen receives it ("category", "author", "tag"). */
val SearchEntityType.id: String get() = key

/** Opens the cover of the story [storyId] (the cover screen's "story" argument, which StoryRouter.openCover fills from a cover). */
fun StoryRouter.openCover(storyId: String?, clickEvent: ClickEvent?) = openCover(Cover(textId = storyId), clickEvent)

/** The query identity of the search on screen (null before one is set). */
val SearchViewModel.request: SearchIdentity? get() = currentQuery

/** A story best match; it is left out of the stories count by its id. */
typealias SearchMetaIdentity = SearchStory

val SearchStory.query: String get() = id

/** An entity suggestion (a category, an author or a tag). */
typealias SearchCategoryResult = EntitySuggestion

val EntitySuggestion.textId: String? get() = entity.textId

val EntitySuggestion.displayName: String get() = entity.name

fun KeyFormatter.key(vararg parts: String?): String = parts.joinToString("") { it.orEmpty() }

/** A search failure's text, as the other screens show it. */
fun ErrorMessageFormatter.format(error: AppError, context: Context): String = describeError(error, context)

// The fragment's views, adapter and session under the observer's names (its binding is set while
// the view exists).
val SearchFragmentBinding?.recyclerView: RecyclerView get() = this!!.searchList
val SearchFragmentBinding?.clearButton: View get() = this!!.clear
val SearchFragmentBinding?.progressBar: View get() = this!!.searchProgress
val SearchFragmentBinding?.errorView: View get() = this!!.errorState
val SearchFragmentBinding?.errorMessage: android.widget.TextView get() = this!!.errorStateText
val SearchFragmentBinding?.retryButton: View get() = this!!.retry
val SearchFragmentBinding?.correctedQuery: android.widget.TextView get() = this!!.correction
val SearchFragmentBinding?.liveRegion: View get() = this!!.root

val SearchFragment.searchAdapter: SearchRowAdapter get() = resultsAdapter!!

fun SearchFragment.releaseSearchSession() = releasePendingSubmission()

/** The cleared list needs nothing once it is committed. */
@Suppress("UNUSED_PARAMETER")
class ResetSearchAction(kind: Int) : (Any?) -> Unit {
    override fun invoke(token: Any?) = Unit
}

/**
 * The observer's row commit: once [adapter] shows the rows and the fragment still has [binding]
 * and [adapter], a result page (its rows carry [tokenHolder], a SubmissionToken) becomes the
 * callback queue's current key and is watched for its rows coming into view, as
 * SearchRowAdapter.submit does; the list shows when [visible], and it goes back to the top when
 * the suggestions of [query] show.
 */
class SearchRowsShown(
    private val fragment: SearchFragment,
    private val binding: SearchFragmentBinding?,
    private val adapter: SearchRowAdapter,
    private val tokenHolder: SubmissionTokenHolder?,
    private val visible: Boolean,
    private val query: String?,
) : (Any?) -> Unit {
    override fun invoke(committed: Any?) {
        if (fragment.binding !== binding || fragment.resultsAdapter !== adapter || committed != tokenHolder) return
        if (committed is SubmissionToken) {
            fragment.pendingCallbacks?.let { callbacks ->
                callbacks.currentKey = committed
                callbacks.pending.remove(committed)?.values?.forEach(callbacks::submit)
            }
            fragment.viewportTracker?.track(committed.renderId)
        }
        val list = binding.recyclerView
        list.visibility = if (visible) View.VISIBLE else View.GONE
        if (query != null && (fragment.lastUiState.content as? SuggestionsState)?.query == query) {
            list.stopScroll()
            (list.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(0, 0)
        }
    }
}
