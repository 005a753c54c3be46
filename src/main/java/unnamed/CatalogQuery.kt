package unnamed

/** The catalog section CatalogPagingSource pages through, by the section's id. */
sealed interface CatalogQuery {
    val id: String
}
