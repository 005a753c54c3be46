package unnamed

/**
 * Where the recent searches are kept (RecentSearchesStore, the shared preferences and their key);
 * PersistentRecentSearchStore is built on it. The DI also names it RecentSearchesSource and
 * RecentSearchStorage, and PersistentRecentSearchStore calls it StringPreference.
 */
interface SearchHistorySource

typealias StringPreference = SearchHistorySource
