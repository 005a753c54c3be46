package fenbenor.me.repository.search

/** SearchActionFunction's name for the recent searches of one owner (PersistentRecentSearchStore). */
typealias RecentSearchStore = PersistentRecentSearchStore
