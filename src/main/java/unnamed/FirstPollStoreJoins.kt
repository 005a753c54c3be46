package unnamed

/** The dialog's names for the store's draft look-up: the state of [ref] while it is still being edited. */
fun FirstPollStore.findSession(ref: PollDraftRef): FirstPollSession? = editingState(ref)

/** The dialog's name for publishing a new state of the draft. */
fun FirstPollStore.updateSession(state: FirstPollSession) = publish(state)
