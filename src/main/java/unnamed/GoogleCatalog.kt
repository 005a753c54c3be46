/*
 * Catalog state that starts as loading, with no plans and no failure.
 */
package unnamed

data class GoogleCatalog(
    val loading: Boolean = true,
    val plans: List<Any?> = emptyList(),
    val loadFailed: Boolean = false,
)
