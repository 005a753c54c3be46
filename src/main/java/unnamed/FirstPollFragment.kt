package unnamed

/**
 * The first-poll dialog under the name the poll controller's lambdas give it (they show it with the
 * same "first_poll_user_id" and "first_poll_request_id" arguments it reads).
 */
typealias FirstPollFragment = FirstPollDialogFragment

/** The poll the dialog shows: its arguments (null until both ids are set). */
fun FirstPollDialogFragment.poll(): PollDraftRef? = getPollArguments()
