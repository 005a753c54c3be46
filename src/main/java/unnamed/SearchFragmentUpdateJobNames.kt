package unnamed

import fenbenor.me.presentation.fragments.main.SearchFragment
import org.kodein.di.direct
import org.kodein.di.instance

/*
 * SearchFragmentUpdateJob's names (the other search screen's opening of a picked story suggestion)
 * for what the running SearchFragment, its SearchViewModel and the DI container hold: the tapped
 * suggestion is the view model's SuggestionPick (its item and the shown list), kept as the pending
 * pick's selection under the query identity and epoch it was made under.
 */

/** The item that the job opens: a picked suggestion. */
typealias SearchItem = SuggestionPick

/** A suggestion's document id: a story's, or its entity's. */
val SuggestionItem.id: String?
    get() = when (this) {
        is StorySummary -> id
        is EntitySuggestion -> entity.id
    }

/** A suggestion's kind as its pick is reported: "story", or the entity's type. */
val SuggestionItem.type: String
    get() = when (this) {
        is StorySummary -> "story"
        is EntitySuggestion -> entity.type
    }

/** Where a suggestion was picked: its 1-based rank in the shown list, its query and the list ("suggestions"). */
class SuggestionClickSource(val itemId: Int, val position: String?, val listName: String?)

val SuggestionPick.clickSource: SuggestionClickSource
    get() = SuggestionClickSource(list.keys.indexOf(SearchViewModel.toSuggestionKey(item)) + 1, list.query, null)

fun SearchFragment.getSearchViewModel(): SearchViewModel = searchViewModel

val SearchFragment.storySuggestionResolverDelegate: Lazy<StorySuggestionResolver> get() = lazyOf(storySuggestionResolver)

/** The router that opens a story's cover with its click (the container's StoryRouter). */
val SearchFragment.routerDelegate: Lazy<StoryRouter> get() = lazy { di.direct.instance<StoryRouter>() }

// The pending pick's query identity and epoch, and the view model's current ones.
val PendingSuggestionTap.query: SearchIdentity? get() = identity
val PendingSuggestionTap.version: Long get() = epoch
val SearchViewModel.query: SearchIdentity? get() = currentQuery
val SearchViewModel.queryVersion: Long get() = requestEpoch

/** The pick still stands for its query and epoch: it is applied (reported and stored as a recent query). */
@Suppress("UNUSED_PARAMETER")
fun SearchViewModel.canOpenStory(pick: SuggestionPick, story: Story): Boolean = consumePendingPick(pick, PickSource.TAP)

/** Back to the idle lists; a non-null [text] becomes the query text. */
fun SearchViewModel.updateQueryText(text: String?) = resetToIdle(text)

/** The covers a search opens carry no episodes. */
val StoryFilter.SEARCH: List<Episode> get() = EMPTY

/** What a suggestion resolves to. */
sealed interface SuggestionResult
class SuggestionFound(val story: Story) : SuggestionResult
object SuggestionMissing : SuggestionResult
object SuggestionUnavailable : SuggestionResult

/**
 * A story suggestion's story, by its id (the stories repository, cache first); a suggestion without
 * an id is missing, and one of another kind (an author, a category) has no story to open.
 */
@Suppress("UNUSED_PARAMETER")
suspend fun StorySuggestionResolver.resolve(id: String?, type: String, selection: SuggestionPick): SuggestionResult {
    if (id.isNullOrBlank()) return SuggestionMissing
    if (type != "story") return SuggestionUnavailable
    return SuggestionFound(App.di.direct.instance<StoriesRepository>().getStoryCacheElseNetwork(id))
}
