/*
 * Turns a pending suggestion pick on the search screen into an opened story, or clears that pick
 * when it cannot be resolved. The job checks that the view model's pendingPick still matches this
 * request, resolves it through the fragment's story suggestion resolver, and then either opens a
 * cover through the router or clears the pick and the query text. Cancellation exceptions are
 * rethrown so coroutine cancellation propagates. Any other failure clears the pick.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.NoWhenBranchMatchedException
import fenbenor.me.entities.Cover
import fenbenor.me.presentation.fragments.main.SearchFragment
import unnamed.SuggestionPick as SuggestionItem

class SearchFragmentUpdateJob(
    private val fragment: SearchFragment,
    private val request: SearchItem,
) {
    suspend operator fun invoke() {
        val viewModel = fragment.getSearchViewModel()
        // The cast sits outside both try blocks, so a request of another type throws before any
        // resolution starts.
        val request = request as SuggestionItem
        // The pick is only resolved while it still belongs to this request, query and version.
        val currentPick = viewModel.pendingPick
        // If the query or its version changed after the pick was made, the job returns here
        // without touching the view model. When the check passes, pendingPick equals request.
        val pendingPick = (if (currentPick != null && currentPick.selection == request &&
            currentPick.query == viewModel.query && currentPick.version == viewModel.queryVersion
        ) currentPick.selection else null) ?: return

        val resolved: SuggestionResult = try {
            val resolver = fragment.storySuggestionResolverDelegate.value
            val suggestion = request.suggestion
            resolver.resolve(
                suggestion.id,
                suggestion.type,
                pendingPick,
            )
        } catch (throwable: Throwable) {
            // Rethrown so that a cancelled coroutine stops here instead of clearing the pick as if
            // resolution had failed.
            if (throwable is CancellationException) {
                throw throwable
            }
            clearPendingPick(request)
            return
        }

        try {
            // An unlisted result type reaches the else branch, and its exception is caught below,
            // which clears the pick.
            when (resolved) {
                is SuggestionFound -> {
                    // If the view model refuses to open the story, nothing happens and the pick
                    // stays set.
                    if (fragment.getSearchViewModel().canOpenStory(request, resolved.story)) {
                        fragment.routerDelegate.value.openCover(
                            Cover.fromParseObject(resolved.story, StoryFilter.SEARCH),
                            ClickEvent(
                                request.clickSource.itemId,
                                request.clickSource.position,
                                null,
                                "search",
                                request.clickSource.listName
                            ),
                        )
                    }
                }
                // A missing or unavailable suggestion is handled the same way as a failed
                // resolution.
                SuggestionMissing, SuggestionUnavailable -> clearPendingPick(request)
                else -> throw NoWhenBranchMatchedException()
            }
        } catch (throwable: Throwable) {
            if (throwable is CancellationException) {
                throw throwable
            }
            clearPendingPick(request)
        }
    }

    private fun clearPendingPick(request: SuggestionItem) {
        val viewModel = fragment.getSearchViewModel()
        // The pick is cleared only if it still belongs to this request, so a newer pick made
        // during resolution survives. Clearing also resets the query text to null.
        if (viewModel.pendingPick?.selection == request) {
            viewModel.pendingPick = null
            viewModel.updateQueryText(null)
        }
    }
}
