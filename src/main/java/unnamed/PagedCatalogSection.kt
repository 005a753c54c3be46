package unnamed

/** A section whose pages come from the backend one at a time. */
data class PagedCatalogSection(override val id: String) : CatalogQuery
