package unnamed

/** The recent searches' shared preferences and key, as PersistentRecentSearchStore reads them. */
typealias SharedStringPreference = RecentSearchesStore
