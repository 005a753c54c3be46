package unnamed

/** A section that is loaded whole once and paged locally. */
data class FullCatalogSection(override val id: String) : CatalogQuery
