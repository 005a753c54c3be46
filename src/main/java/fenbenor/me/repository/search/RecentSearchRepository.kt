package fenbenor.me.repository.search

/** ReferenceInvoker's name for the recent searches of one owner (PersistentRecentSearchStore). */
typealias RecentSearchRepository = PersistentRecentSearchStore
