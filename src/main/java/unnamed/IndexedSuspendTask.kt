package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The required first poll's load (kind 17; FirstPollDialogFragment.onViewCreated launches it in the
 * poll view model's scope, which outlives the dialog's view): reads the stored onboarding record of
 * the draft's account and applies it to the poll store's state, so a confirmed record settles the
 * status and answers sent but not confirmed show as UNKNOWN (the next save verifies them).
 */
class IndexedSuspendTask(
    private val model: PollViewModel,
    private val ref: PollDraftRef,
    unused: Any?,
    kind: Int,
) : Function2<Any?, Any?, Any?> {
    /** Launched as a coroutine block: (scope, continuation). */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? =
        suspend { run() }.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)

    private suspend fun run() {
        val store = model.coordinator
        val owner = ref.account()
        val repository = FirstPollTasks.repository()
        // Another account's draft (signed out meanwhile) is left as it is.
        if (!repository.isCurrentOwner(owner)) return
        val record = repository.fetchRecord(owner) ?: return
        store.onRecordUpdated(owner, record)
    }
}
