/*
 * Represents the toolbar row of a search list with its filters and submission token. Its id is
 * always "toolbar", so every instance shares one id.
 */
package unnamed

import fenbenor.me.entities.search.SearchFilters

data class ToolbarState(
    val filters: SearchFilters,
    override val submissionToken: SubmissionToken
) : SearchListItem {
    override val id: String get() = "toolbar"

    /**
     * Exposes the same token typed as SubmissionTokenHolder.
     */
    val submissionTokenHolder: SubmissionTokenHolder
        get() = submissionToken

    override fun toString(): String = "Toolbar(filters=$filters, submissionToken=$submissionToken)"
}
