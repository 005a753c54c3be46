package unnamed

internal data class ResultAnalyticsSnapshot(
    val renderId: Long,
    val query: String,
    val source: ResultSource,
    val session: String,
    val filterParameters: Map<String, String>?,
    val counts: ResultCounts,
    val hasBestMatch: Boolean,
    val maskEligibility: MaskEligibility,
) {
    /**
     * Construction throws IllegalArgumentException for a negative renderId or a blank query or
     * session.
     */
    init {
        require(renderId >= 0) { "renderId must not be negative" }
        require(query.isNotBlank()) { "query must not be blank" }
        require(session.isNotBlank()) { "session must not be blank" }
    }

    /**
     * Returns `true` when the max of [limit] is at most the count of its category in this snapshot.
     * The first category counts [hasBestMatch] as 0/1; the others use their bucket size in [counts].
     */
    fun isWithinLimit(limit: CategoryLimit): Boolean {
        // Dispatch is by ordinal, so reordering the category enum silently remaps each category to
        // a different count.
        val count = when (limit.category.ordinal) {
            0 -> if (hasBestMatch) 1 else 0
            1 -> counts.firstCount
            2 -> counts.secondCount
            3 -> counts.thirdCount
            else -> throw NoWhenBranchMatchedException()
        }
        // Example: category 0 with max 2 never passes, since its count is at most 1.
        return limit.max <= count
    }
}
