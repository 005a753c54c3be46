package unnamed

/* MultiLambda2's case 15 names the poll dialog's actions after the merged classes that hold them (listed). */

/** The draft's edit (LambdaSwitch's case 22: the fragment, the state, the new draft). */
typealias PollLambda = LambdaSwitch

/** The draft's save or submit (SwitchedAction's case 21: the fragment, the state). */
typealias PollActionLambda = SwitchedAction

/** The poll dialog's view model as its screen reaches it. */
fun FirstPollDialogFragment.pollModel(): PollViewModel = viewModel

/** The poll the dialog shows (its arguments). */
fun FirstPollDialogFragment.currentPoll(): PollDraftRef? = getPollArguments()
