package unnamed

/**
 * A result handed to the search list's PendingCallbackQueue: the submission it belongs to and its key
 * in that submission (a later one with the same key replaces it).
 */
interface Submission {
    val key: Any?

    fun token(): SubmissionToken
}

/** The token's group: the search identity it was made in. */
val SubmissionToken.group: Long get() = identityEpoch

/** The token's place in its group: the request it came from. */
val SubmissionToken.sequence: Long get() = requestId
