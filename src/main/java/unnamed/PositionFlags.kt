package unnamed

/** For stories, authors and categories: whether the result's total equals the count shown. */
data class PositionFlags(val stories: Boolean, val authors: Boolean, val genres: Boolean)
