/*
 * Passes submissions carrying the current token straight to listener. Others are stored in pending
 * by token and key when cutoff is null or their sequence exceeds it.
 */
package unnamed

class PendingCallbackQueue(
    val listener: (Submission) -> Unit
) {

    val pending = LinkedHashMap<SubmissionToken, MutableMap<Any?, Submission>>()

    var currentKey: SubmissionToken? = null
    var cutoff: Long? = null

    fun submit(submission: Submission) {
        val token = submission.token()
        val seq = token.sequence

        // Tokens with a negative group or sequence are ignored
        if (token.group < 0 || seq < 0) return

        if (token == currentKey) {
            listener.invoke(submission)
        } else if (cutoff == null || seq > cutoff!!) {
            // The same token and key overwrites the earlier submission but keeps its original
            // insertion order.
            pending.getOrPut(token) { LinkedHashMap() }[submission.key] = submission
        }
    }

    fun finishKey(token: SubmissionToken) {
        if (token != currentKey) return

        currentKey = null
    }
}
