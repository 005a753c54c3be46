/*
 * A search list item holding covers for a placement; its id is "recommendations:" followed by the
 * placement, for example "recommendations:home".
 */
package unnamed

data class Recommendations(
    @JvmField val covers: List<Any?>,
    val placement: String,
    override val submissionToken: SubmissionTokenHolder,
) : SearchListItem {
    override val id = "recommendations:$placement"
}
