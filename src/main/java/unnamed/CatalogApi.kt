package unnamed

/**
 * The backend's catalog functions (ParseCloudApi's "sections", "shelves" and "catalog", by section or by author). The
 * [locale] is what the session hands the repository as its token, [userProperties] its properties.
 */
class CatalogApi {
    suspend fun getSections(locale: String, userProperties: Map<*, *>?): Any? =
        ParseCloudApi.fetchSections(locale, properties(userProperties))

    suspend fun getShelves(locale: String, userProperties: Map<*, *>?): Any? =
        ParseCloudApi.fetchShelves(locale, properties(userProperties))

    /** A section's page, as the one-element list that the backend's answer comes in. */
    suspend fun getPage(sectionId: String, page: Int, locale: String, userProperties: Map<*, *>?): Any? =
        ParseCloudApi.fetchCatalog(sectionId, page, locale, properties(userProperties))

    /** A page of the covers of the stories by [author], in the form of a section's page. */
    suspend fun getAuthorPage(author: String, page: Int, locale: String, userProperties: Map<*, *>?): Any? =
        ParseCloudApi.fetchCatalog(null, page, locale, properties(userProperties), author)

    private fun properties(map: Map<*, *>?): LinkedHashMap<String, String>? =
        map?.entries?.associateTo(LinkedHashMap()) { (key, value) -> key.toString() to value.toString() }
}
