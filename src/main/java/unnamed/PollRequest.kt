package unnamed

/** The older poll controller's request: the poll (the dialog's arguments) and whether it was answered. */
interface PollRequest {
    val poll: PollDraftRef

    fun isHandled(): Boolean
}
