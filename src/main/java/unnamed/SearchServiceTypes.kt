package unnamed

/*
 * The types that the search screen's DI type captures (FilteredResultsAdapter1, 2, 6, AuthorResultsLoader,
 * OnlineStoriesLoader) name. No member of theirs is called.
 */

/** The service behind the search's filtered story results. */
class FilteredStoriesService

/** The service behind the search's filters. */
class SearchFiltersService

/** The service behind the search's results. */
class SearchResultsService

/** An author found by a search. */
class AuthorResult

/** A story of the online catalog, as a search result. */
class OnlineStory
