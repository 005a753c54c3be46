package unnamed

import fenbenor.me.repository.search.PersistentRecentSearchStore
import kotlinx.coroutines.flow.StateFlow

/*
 * SearchViewModel's names for the services it takes from the DI container: the search history
 * (PersistentRecentSearchStore, bound for RecentSearchesAdapter), its preference source, the
 * trending cache and the cover A/B tests (the router: SearchViewModelRouterNames.kt).
 */
typealias SearchRepository = RecentSearchesAdapter
typealias HistoryStore = SearchHistorySource
typealias SuggestionEngine = TimedListCache
typealias CoverAbTest = CoverAbTestManager

/** The history whose recent searches the idle page shows. */
val PersistentRecentSearchStore.historyCache: PersistentRecentSearchStore get() = this

/** The recent searches, newest first. */
val PersistentRecentSearchStore.items: StateFlow<List<String>> get() = searchesFlow

/** Shows the recent searches of this user (the history keeps one owner at a time). */
fun PersistentRecentSearchStore.loadHistory(userId: String) = setOwnerId(userId)

fun PersistentRecentSearchStore.addToHistory(query: String) = addSearch(query)

/**
 * The trending queries cached for an identity; the cache is kept per identity, so the request's
 * filter does not change which snapshot is read.
 */
fun TimedListCache.trendingFor(identity: SearchIdentity, filter: Any?): TrendingCacheSnapshot = snapshotFor(identity)
