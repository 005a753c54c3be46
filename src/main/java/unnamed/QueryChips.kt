/*
 * A search source carrying chips for one tab; its id is "chips:" followed by the tab's enum name.
 */
package unnamed

data class QueryChips(
    @JvmField val kind: SearchTab,
    @JvmField val items: List<SubmitQuery>,
    override val submissionToken: SubmissionTokenHolder,
) : SearchSource {
    override val id: String = "chips:${kind.name}"
}
