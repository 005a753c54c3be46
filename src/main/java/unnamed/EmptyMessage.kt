/*
 * Search message whose id is always "empty" and whose token is its submissionToken.
 */
package unnamed

data class EmptyMessage(
    val interpretedQuery: String,
    override val submissionToken: SubmissionToken,
) : SearchMessage {
    fun kind(): String = "empty"

    override val id: String get() = kind()

    fun token(): MessageToken = submissionToken
}
