/*
 * Collects flow values for SearchFragment and chooses a path by kind: kind 0 treats each value as
 * a SearchUiState and renders it into the fragment's views and search adapter, and any other kind
 * treats it as a SearchRoute and navigates. Rendering reads and writes the fragment's
 * lastTrackedTime, lastUiState and currentSearchState, so each emission is compared against the
 * one before it. Equality and hashing both go through the function reference built by
 * getFunctionDelegate, so two collectors compare equal exactly when those references do.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.lifecycle.coroutineScope
import androidx.navigation.fragment.findNavController
import kotlin.jvm.internal.AdaptedFunctionReference
import kotlin.jvm.internal.FunctionAdapter
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import fenbenor.me.R
import fenbenor.me.presentation.fragments.main.SearchFragment
import unnamed.SearchRowsShown as CallbackFunction

class SearchStateObserver(
    val fragment: SearchFragment,
    val kind: Int,
) : FlowCollector<Any?>, FunctionAdapter {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // A value of the wrong type for the chosen kind fails the cast with ClassCastException.
        when (kind) {
            0 -> render(value as SearchUiState)
            else -> navigate(value as SearchRoute)
        }
    }

    private fun render(state: SearchUiState) {
        val searchFragment = fragment
        val previousEpoch = searchFragment.lastTrackedTime
        val epoch = state.identityEpoch
        val input = state.input
        val content = state.content
        // A new identity epoch marks a new search, so the session is released, the list is hidden
        // and the adapter's rows are cleared before the new rows arrive.
        val changed = previousEpoch != epoch
        // Stored before any view work, so the next emission compares against this state even if
        // rendering throws below.
        searchFragment.lastTrackedTime = epoch
        searchFragment.lastUiState = state
        if (changed) {
            searchFragment.releaseSearchSession()
            searchFragment.binding.recyclerView.setVisibility(View.GONE)
            searchFragment.searchAdapter.submitRows(null, ResetSearchAction(17))
        }
        searchFragment.setSearchText(input)
        // Views use 0 for VISIBLE and 8 for GONE, so the clear button shows only for non-empty
        // input.
        searchFragment.binding.clearButton.setVisibility(if (input.length > 0) 0 else 8)
        // Progress and error views start hidden here, and only the loading and error branches
        // below turn them back on, which the showList check later reads.
        searchFragment.binding.progressBar.setVisibility(View.GONE)
        searchFragment.binding.errorView.setVisibility(View.GONE)

        val isIdle = content is IdleSearchState
        val isSuggestions = content is SuggestionsState

        val items: List<SearchListItem> = when (content) {
            is IdleSearchState -> {
                val idleEpoch = state.identityEpoch
                buildList<SearchListItem> {
                    // One click target, carrying the epoch, is shared by every idle section.
                    val clickTarget = IdleClickTarget(idleEpoch)
                    // Each idle section adds a header and then its rows, and only when it has
                    // data; for example, empty recent and trending lists with some recommendations
                    // give exactly two items.
                    if (content.recent.isNotEmpty()) {
                        add(SearchSectionHeader(SearchSectionType.RECENT, false, clickTarget))
                        // Each index counts from 0 within its own section, not across the whole
                        // list.
                        val entries = content.recent.mapIndexed { index, text -> IndexedQuery(text, index) }
                        add(SearchSectionItems(SearchSection.RECENT, entries, clickTarget))
                    }
                    if (content.trending.isNotEmpty()) {
                        add(SearchSectionHeader(SearchSectionType.TRENDING, false, clickTarget))
                        val entries = content.trending.mapIndexed { index, item -> IndexedQuery(item.query, index) }
                        add(SearchSectionItems(SearchSection.TRENDING, entries, clickTarget))
                    }
                    if (content.recommendations.isNotEmpty()) {
                        add(SearchSectionHeader(SearchSectionType.RECOMMENDATIONS, false, clickTarget))
                        add(RecommendationSection(content.recommendations, "search idle", clickTarget))
                    }
                }
            }
            is SuggestionsState -> {
                val results = content.items
                val suggestionQuery = content.query
                val suggestionEpoch = state.identityEpoch
                val responseToken = content.responseToken
                // Counts how often each result key has appeared so far
                val keyCounts = LinkedHashMap<String, Int>()
                val size = results.size
                val entries = ArrayList<SearchListItem>(results.size)
                var index = 0
                for (result in results) {
                    val next = index + 1
                    val key: String = when (result) {
                        is SearchStoryResult -> "story:" + (result.id ?: result.textId ?: result.name)
                        is SearchCategoryResult -> KeyFormatter.key(result.entity.id, ":", result.textId ?: result.name ?: result.displayName)
                        else -> Errors.throwNoWhenBranch()
                    }
                    // For keys story:5, story:5, story:7 this gives duplicate indexes 0, 1, 0,
                    // which keeps repeated results apart.
                    val duplicateIndex = keyCounts[key] ?: 0
                    keyCounts[key] = duplicateIndex + 1
                    // SearchPosition gets both the 1-based position and the 0-based index; with 3
                    // results the second one gets next 2, size 3 and index 1.
                    entries.add(SearchResultEntry(result, index, duplicateIndex, suggestionQuery, SearchPosition(suggestionEpoch, responseToken, next, size, index)))
                    index = next
                }
                entries
            }
            is SearchLoadingState -> {
                searchFragment.binding.progressBar.setVisibility(if (content.showSpinner) 0 else 8)
                // While the spinner shows the list is empty; otherwise the previous results stay
                // on screen, and an absent previous result gives no rows.
                if (content.showSpinner) {
                    emptyList()
                } else {
                    when (val previous = content.previous) {
                        is SearchCorrectedResults -> ComposableStyles.buildSearchItems(previous.page.result, previous.page.filters, previous.page.submittedText, previous.page.identityEpoch, previous.page.renderId)
                        is SearchEmptyState -> ComposableStyles.buildRecommendationItems(previous.page.result, previous.page.submittedText, previous.recommendations, previous.page.identityEpoch, previous.page.renderId)
                        null -> emptyList()
                        else -> Errors.throwNoWhenBranch()
                    }
                }
            }
            is SearchCorrectedResults -> ComposableStyles.buildSearchItems(content.page.result, content.page.filters, content.page.submittedText, content.page.identityEpoch, content.page.renderId)
            is SearchEmptyState -> ComposableStyles.buildRecommendationItems(content.page.result, content.page.submittedText, content.recommendations, content.page.identityEpoch, content.page.renderId)
            is SearchErrorState -> {
                // The error branch fills in the message, shows the retry button and error view,
                // and returns no rows.
                val error = content.error
                val context = searchFragment.requireContext()
                searchFragment.binding.errorMessage.setText(ErrorMessageFormatter.format(error, context))
                searchFragment.binding.retryButton.setVisibility(View.VISIBLE)
                searchFragment.binding.errorView.setVisibility(View.VISIBLE)
                emptyList()
            }
            else -> Errors.throwNoWhenBranch()
        }

        // The list may show only when there are rows and neither the progress bar nor the error
        // view was turned on above.
        val showList = if (items.isNotEmpty()) {
            searchFragment.binding.progressBar.getVisibility() != 0 && searchFragment.binding.errorView.getVisibility() != 0
        } else false

        val suggestions = content as? SuggestionsState
        val query = suggestions?.query
        // After an epoch change the list stays hidden from the reset above, and showList and query
        // go to the SearchRowsShown callback instead.
        if (!changed) {
            searchFragment.binding.recyclerView.setVisibility(if (showList) 0 else 8)
        }

        val firstItem = items.firstOrNull()
        // The key of the first row, or null when there are no rows, is handed to the callback
        // together with the binding and adapter.
        val firstKey = firstItem?.key()
        val binding = searchFragment.binding
        val adapter = searchFragment.searchAdapter
        adapter.submitRows(items, CallbackFunction(searchFragment, binding, adapter, firstKey, showList, query))

        // The results metadata follows the same cases as the rows: corrected and empty pages give
        // their own result, loading without a spinner gives its previous page's result, and idle,
        // suggestion and error states give null.
        val meta: SearchResultsMeta? = when (content) {
            is SearchCorrectedResults -> content.page.result
            is SearchEmptyState -> content.page.result
            is SearchLoadingState -> {
                if (!content.showSpinner) {
                    when (val previous = content.previous) {
                        is SearchCorrectedResults -> previous.page.result
                        is SearchEmptyState -> previous.page.result
                        null -> null
                        else -> Errors.throwNoWhenBranch()
                    }
                } else null
            }
            else -> {
                // Any content type outside the known states throws instead of being silently
                // treated as having no metadata.
                if (!isIdle && !isSuggestions && content !is SearchErrorState) Errors.throwNoWhenBranch()
                null
            }
        }

        // The correction banner shows only when a result has correctedFrom set and a non-blank
        // query, and its text is formatted with that query.
        val corrected = meta != null && meta.correctedFrom != null && !meta.query.isBlank()
        searchFragment.binding.correctedQuery.setVisibility(if (corrected) 0 else 8)
        if (corrected) {
            searchFragment.binding.correctedQuery.setText(searchFragment.getString(R.string.search_correction, *arrayOf(meta?.query)))
        }

        // Compared by identity, so a new content object announces even if it equals the old one,
        // while a repeated emission of the same instance stays silent.
        if (searchFragment.currentSearchState !== content) {
            searchFragment.currentSearchState = content
            val announcement: String? = when (content) {
                is SearchLoadingState -> if (content.showSpinner) searchFragment.getString(R.string.search_announce_loading) else null
                is SearchCorrectedResults -> {
                    val resultsMeta = content.page.result
                    val bestMatch = resultsMeta.bestMatch
                    val bestMatchQuery = (bestMatch as? SearchMetaIdentity)?.query
                    // Stories whose query matches the best match are left out so that match is not
                    // counted twice; with best match query x, story queries x, y, z, one category
                    // and no authors, the total is 2 + 1 + 0 + 1 = 4.
                    val storyCount = resultsMeta.stories.count { it.query != bestMatchQuery }
                    val total = storyCount + resultsMeta.categories.size + resultsMeta.authors.size + (if (bestMatch == null) 0 else 1)
                    // The total picks the plural form and is also passed as the format argument.
                    searchFragment.resources.getQuantityString(R.plurals.search_announce_results, total, total)
                }
                is SearchEmptyState -> searchFragment.getString(R.string.search_announce_empty)
                is SearchErrorState -> searchFragment.getString(R.string.search_announce_error)
                else -> {
                    // Idle and suggestion states make no announcement, and any other unlisted type
                    // throws.
                    if (!isIdle && !isSuggestions) Errors.throwNoWhenBranch()
                    null
                }
            }
            if (announcement != null) {
                searchFragment.binding.liveRegion.announceForAccessibility(announcement)
            }
        }
        // Runs after every render, whatever branch was taken.
        searchFragment.updateHintAnimation()
    }

    /**
     * Acts on a route only while the view model holds a request and the route's seq is the latest;
     * any older route returns here and is dropped.
     */
    private fun navigate(route: SearchRoute) {
        val searchFragment = fragment
        val viewModel = searchFragment.searchViewModel
        val seq = route.context().seq
        val origin = viewModel.request?.takeIf { viewModel.isLatest(seq) } ?: return
        when (route) {
            is OpenCoverRoute -> {
                val router = searchFragment.routerDelegate.value
                val payload = route.payload
                // The click event is built from the route payload with "search" as its source, and
                // the third argument is left null.
                router.openCover(route.story.id, ClickEvent(payload.sourceId, payload.sourceName, null, "search", payload.position))
            }
            is UpdateRoute -> {
                // The update runs in the view lifecycle's coroutine scope, so it is cancelled when
                // the fragment's view is destroyed.
                searchFragment.viewLifecycleOwner.lifecycle.coroutineScope.launch {
                    SearchFragmentUpdateJob(searchFragment, route.item)()
                }
            }
            is CatalogSectionRoute, is LegacyAuthorRoute -> {
                val navController = searchFragment.findNavController()
                val target: Any = when (route) {
                    is CatalogSectionRoute -> CatalogSectionTarget(route.type, route.id, route.textId, route.name)
                    else -> LegacyAuthorTarget((route as LegacyAuthorRoute).name)
                }
                // Both target kinds write the same set of keys; a legacy author always uses type
                // author, with null id and textId, and only its name is set.
                val bundle = Bundle()
                bundle.putString("originUserId", origin.userId)
                bundle.putString("originLang", origin.lang)
                bundle.putString("originAppType", origin.appType)
                if (target is CatalogSectionTarget) {
                    bundle.putString("sourceKind", "catalog_section")
                    bundle.putString("targetType", target.type.id)
                    bundle.putString("targetId", target.id)
                    bundle.putString("targetTextId", target.textId)
                    bundle.putString("targetName", target.name)
                } else {
                    bundle.putString("sourceKind", "legacy_author")
                    bundle.putString("targetType", "author")
                    bundle.putString("targetId", null)
                    bundle.putString("targetTextId", null)
                    bundle.putString("targetName", (target as LegacyAuthorTarget).name)
                }
                navController.navigate(R.id.navigation_search_filtered_stories, bundle, null)
            }
            else -> Errors.throwNoWhenBranch()
        }
    }

    /**
     * Any collector that is also a FunctionAdapter compares by delegate, and no receiver, kind or
     * other field is checked directly.
     */
    override fun equals(other: Any?): Boolean =
        if (other is FlowCollector<*> && other is FunctionAdapter) getFunctionDelegate() == other.getFunctionDelegate() else false

    // Identifies the fragment method this collector forwards to
    override fun getFunctionDelegate(): Function<*> = when (kind) {
        0 -> AdaptedFunctionReference(2, fragment, SearchFragment::class.java, "render",
            "render(Lzahleb/me/presentation/viewmodels/SearchUiState;)V", 4)
        else -> AdaptedFunctionReference(2, fragment, SearchFragment::class.java, "navigate",
            "navigate(Lzahleb/me/presentation/search/routing/SearchRoute;)V", 4)
    }

    /**
     * Hashes the same delegate that equals compares, so equal collectors get equal hash codes.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
