package unnamed

import fenbenor.me.entities.Cover
import kotlin.coroutines.cancellation.CancellationException

/*
 * SearchViewModel.loadEligibility: the idle page's recommended stories (its third list, the
 * "history items"), as ScreenTaskCoroutine's case 2 (SearchRecommendationsLoader) loads them.
 */

/** The recommended covers last loaded per search identity, shown first while a new page loads. */
object SearchRecommendationsCache {
    private val covers = LinkedHashMap<SearchIdentity, List<Cover>>()

    fun get(identity: SearchIdentity): List<Cover> = synchronized(covers) { covers[identity].orEmpty() }

    fun put(identity: SearchIdentity, items: List<Cover>) {
        synchronized(covers) { covers[identity] = items.toList() }
    }
}

/**
 * Loads the recommended stories of [identity] when it is eligible (checkEligibility): the cached
 * ones first, then the catalog's "rec-sys" page, each filtered as the identity's request and shown
 * through the covers' A/B tests. An ineligible identity is checked once; an undecided one is
 * checked again on the next refresh. Work for an identity or search id that is no longer current
 * stops before it reaches the screen.
 */
suspend fun SearchViewModel.loadEligibility(identity: SearchIdentity, searchId: Long) {
    try {
        when (checkEligibility(identity)) {
            BannerEvent.ELIGIBLE -> {
                if (!isCurrentIdentity(identity, searchId)) return
                val request = requestFor(identity)
                val cached = recommendedCovers(SearchRecommendationsCache.get(identity), request)
                if (!isCurrentIdentity(identity, searchId)) return
                if (cached.isNotEmpty()) {
                    updateHistoryItems(ArrayList<Any>(cached))
                }
                val items = catalog.loadPage(1, "rec-sys").covers ?: emptyList()
                if (!isCurrentIdentity(identity, searchId)) return
                SearchRecommendationsCache.put(identity, items)
                val covers = recommendedCovers(items, request)
                if (!isCurrentIdentity(identity, searchId)) return
                eligibilityChecked = true
                updateHistoryItems(ArrayList<Any>(covers))
            }
            BannerEvent.INELIGIBLE -> {
                if (!isCurrentIdentity(identity, searchId)) return
                eligibilityChecked = true
            }
            BannerEvent.RETRY_LATER -> {
                if (isCurrentIdentity(identity, searchId)) {
                    SearchViewModel.logError("Search recommendations eligibility unavailable; will retry")
                }
            }
        }
    } catch (exception: CancellationException) {
        throw exception
    } catch (exception: Throwable) {
        if (isCurrentIdentity(identity, searchId)) {
            SearchViewModel.logError("Search recommendations request failed")
        }
    }
}

/** The covers the request shows (SearchViewModel.filterCovers), through the cover A/B tests. */
fun SearchViewModel.recommendedCovers(covers: List<Cover>, request: SearchRequest): List<Cover> {
    val abTest = coverAbTest
    return SearchViewModel.filterCovers(covers, request).map { cover -> if (abTest != null) cover.applyAbTest(abTest) else cover }
}
