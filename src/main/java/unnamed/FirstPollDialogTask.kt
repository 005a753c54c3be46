package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The first poll dialog's view task (FirstPollDialogFragment.onViewCreated launches it in the view's
 * lifecycle scope): follows the poll store's published state and lets the dialog be cancelled only
 * while its draft is being edited, not read-only and neither saving nor verifying (as the shared
 * collector's case 10, ArgumentDispatchCollector, does with the same state).
 */
class FirstPollDialogTask(
    private val fragment: FirstPollDialogFragment,
    unused: Any?,
    kind: Int,
) : Function2<Any?, Any?, Any?> {
    /** Launched as a coroutine block: (scope, continuation). */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? =
        suspend { run() }.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)

    private suspend fun run() {
        val store = fragment.viewModel.coordinator
        (store.stateUpdates as StateStream).collect { value ->
            val state = value as PollState?
            val editor = fragment.getPollArguments()?.let { store.editingState(it) }
            fragment.isCancelable = !(editor == null || editor.isReadOnly ||
                listOf<PollStatus?>(PollStatus.SAVING, PollStatus.VERIFYING).contains(state?.status))
        }
    }
}
