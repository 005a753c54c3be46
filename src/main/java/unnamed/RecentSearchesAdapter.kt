package unnamed

/**
 * The recent searches of one owner (PersistentRecentSearchStore): a new search goes first, and a
 * change of owner loads that owner's list. The DI binds it under this name.
 */
interface RecentSearchesAdapter {
    fun addSearch(query: String)

    fun setOwnerId(ownerId: String?)
}
