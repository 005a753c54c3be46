package fenbenor.me.repository.search

/** SearchViewModel's name for the search history it reads and adds to: the recent searches kept per owner. */
typealias SearchRepositoryImpl = PersistentRecentSearchStore
