package unnamed

import fenbenor.me.entities.search.SearchFilters

data class ToolbarState(
    val filters: SearchFilters,
    val submissionToken: SubmissionToken
) : SearchListItem {
    /**
     * A constant key, so every ToolbarState reports the same identity whatever its filters.
     */
    override fun getKey(): String = "toolbar"

    override val submissionTokenHolder: SubmissionTokenHolder
        get() = submissionToken

    /**
     * Prints the name "Toolbar" instead of the data-class default "ToolbarState".
     */
    override fun toString(): String = "Toolbar(filters=$filters, submissionToken=$submissionToken)"
}
