package unnamed

import fenbenor.me.entities.search.SearchFilters

/* SearchViewModel's names that need listed files: the router, the search content, AppUtils and the billing service. */

/** The router the search screen opens covers with (StoryRouter.openCover(cover, ClickEvent)). */
typealias Navigator = StoryRouter

/** SearchCoverCallback's name for the router the view model opens covers with. */
val SearchViewModel.router: StoryRouter? get() = navigator

/** The idle page's third list, which SearchViewModel calls the history items (its recommendations). */
fun IdleSearchState.copy(historyItems: List<Any?>): IdleSearchState = copy(recommendations = historyItems)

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
