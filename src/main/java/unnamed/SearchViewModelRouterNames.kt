package unnamed

/* SearchViewModel's names that need the router and the search content (listed files). */

/** The router the search screen opens covers with (StoryRouter.openCover(cover, ClickEvent)). */
typealias Navigator = StoryRouter

/** SearchCoverCallback's name for the router the view model opens covers with. */
val SearchViewModel.router: StoryRouter? get() = navigator

/** The idle page's third list, which SearchViewModel calls the history items (its recommendations). */
fun IdleSearchState.copy(historyItems: List<Any?>): IdleSearchState = copy(recommendations = historyItems)
