/*
 * Holds one search response; as a data class it compares, hashes and copies by all nine fields.
 */
package unnamed

data class SearchResult(
    val query: String,
    val submitId: String,
    val correctedFrom: String?,
    val bestMatch: Any?,
    val stories: List<StoryHit>,
    val categories: List<EntityHit>,
    val authors: List<EntityHit>,
    val relatedQueries: List<String>,
    val positionalIntegrity: SearchResultPositionalIntegrity,
)
