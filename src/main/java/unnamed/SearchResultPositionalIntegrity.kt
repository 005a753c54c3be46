/*
 * Groups the PositionalIntegrity values for stories, categories and authors into one value that is
 * compared, hashed and printed field by field.
 */
package unnamed

class SearchResultPositionalIntegrity(
    val stories: PositionalIntegrity,
    val categories: PositionalIntegrity,
    val authors: PositionalIntegrity
) {
    override fun toString(): String {
        return "SearchResultPositionalIntegrity(stories=$stories, " +
                "categories=$categories, authors=$authors)"
    }

    /**
     * Combines the fields in the order equals compares them, so equal instances always hash alike.
     */
    override fun hashCode(): Int {
        var result = stories.hashCode()
        result = 31 * result + categories.hashCode()
        result = 31 * result + authors.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchResultPositionalIntegrity) return false

        return stories == other.stories &&
                categories == other.categories &&
                authors == other.authors
    }

    companion object
}
