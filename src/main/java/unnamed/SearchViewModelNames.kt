package unnamed

import fenbenor.me.entities.search.SearchFilters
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

/** The filters as the search events' parameters (AppUtils.buildFilterParams; none when it finds none). */
fun SearchFilters.toAnalyticsMap(): Map<String, String> = AppUtils.buildFilterParams(this).orEmpty()

/** An event parameter that is left out when it has no value. */
fun MutableMap<Any?, Any?>.putIfNotNull(key: String, value: String?) {
    if (value != null) put(key, value)
}

/** The billing service, whose store country decides the search banner's eligibility in the Google store. */
typealias CountryProvider = BannerPresenter

/** The store country of the billing config (null while it is unknown). */
suspend fun BannerPresenter.getCountryCode(): String? = fetchCountryCode()
