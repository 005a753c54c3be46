package unnamed

/** How many stories (without the top hit), authors and categories a result page shows. */
data class SectionCounts(val stories: Int, val authors: Int, val genres: Int)
