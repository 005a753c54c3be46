package unnamed

data class EmptyMessage(
    val interpretedQuery: String,
    val submissionToken: SubmissionToken,
) : SearchMessage {
    /**
     * Identifies this message as "empty"; its token is the submission token.
     */
    override fun kind(): String = "empty"

    override fun token(): MessageToken = submissionToken
}
