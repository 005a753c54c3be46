/*
 * Pairs search filters with a submission token as a SearchSource whose id is always the fixed
 * string "toolbar"; toString prints both fields.
 */
package unnamed

import fenbenor.me.entities.search.SearchFilters

/**
 * Search initiated from the search toolbar.
 */
public data class ToolbarSource(
    @JvmField public val filters: SearchFilters,
    public override val submissionToken: SubmissionToken,
) : SearchSource {
    public override val id: String
        get() = "toolbar"

    public override fun toString(): String {
        return "Toolbar(filters=$filters, submissionToken=$submissionToken)"
    }
}
