package unnamed

/*
 * What LambdaDispatcher's cases call on listed classes under other names.
 */

/** Case 3: the poll a first-poll dialog shows, as the older controller asks it (its arguments). */
fun FirstPollDialogFragment.poll(): PollDraftRef? = getPollArguments()
