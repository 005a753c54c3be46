package unnamed

data class QueryChips(
    val kind: SearchTab,
    val items: ArrayList<ResultItem>,
    override val submissionToken: SubmissionToken,
) : SearchSource {
    /**
     * There is one key per tab kind; a kind named X gives "chips:X", so different tabs never
     * collide.
     */
    override val key: String = "chips:${kind.name}"
}
