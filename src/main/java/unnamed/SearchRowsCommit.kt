package unnamed

/** Runs once a submitted search list is shown: the handler gets the list's submission token (null for none). */
class SearchRowsCommit(private val handler: ((Any?) -> Any?)?, private val token: SubmissionTokenHolder?) : Runnable {
    override fun run() {
        handler?.invoke(token)
    }
}
