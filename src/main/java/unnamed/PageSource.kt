package unnamed

/** Where CatalogPagingSource gets a section's items, page by page or whole (CatalogPageRepository is one). */
interface PageSource {
    /** A section's page (pages start at one); null when the request is rejected. */
    suspend fun loadPage(page: Int, section: String): List<*>?

    /** Every item of a section: its pages in order, up to the first that comes back empty. */
    suspend fun loadAll(section: String): List<*> {
        val all = ArrayList<Any?>()
        var page = 1
        while (true) {
            val items = loadPage(page++, section)
            if (items.isNullOrEmpty()) return all
            all.addAll(items)
        }
    }
}
