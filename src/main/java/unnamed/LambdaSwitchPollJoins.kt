package unnamed

import fenbenor.me.presentation.fragments.dialog.startpoll.FirstPollDraft
import kotlinx.coroutines.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/*
 * LambdaSwitch's case 22 (the first-poll dialog's draft edit, PollLambda in MultiLambda2's case 15)
 * names the store and its state as the poll's older repository did; these follow the store's names.
 */

/** The dialog's model as the case reads it (`fragment.viewModel()`: the property, called). */
operator fun PollViewModel.invoke(): PollViewModel = this

/** The model's poll store. */
val PollViewModel.pollRepository: FirstPollStore get() = coordinator

/** The published state of [ref]'s draft (none when the store shows another draft). */
fun FirstPollStore.stateFor(ref: PollDraftRef): PollState? {
    val value = (stateFlow as PollStateCell).value as PollState?
    return if (value != null && value.ref == ref) value else null
}

/** The draft's answers were sent. */
val PollState.isSubmitted: Boolean get() = answersSent

/** Only the draft's own, current account edits it. */
fun FirstPollStore.canEdit(ref: PollDraftRef): Boolean = isCurrent(ref)

/** The store publishes the edited state. */
fun FirstPollStore.update(state: PollState) = publish(state)

/** The draft with other chosen genres. */
fun FirstPollDraft.copy(answers: List<String>): FirstPollDraft = copy(genreIds = answers)

/** The state with the edited draft; an edit that is not being saved ends a running save's SAVING. */
fun PollState.copy(draft: FirstPollDraft, isSaving: Boolean): PollState =
    copy(draft = draft, status = if (!isSaving && status == PollStatus.SAVING) PollStatus.EDITING else status)

/** The polls whose drafts are kept with the account's onboarding record: the required ones. */
val PollDraftRef.isRemote: Boolean get() = requiresCompletion

/** The standard library's list copy under the shrunk name LambdaSwitch calls (Kotlin can't name CollectionsKt). */
object LambdaSwitchCollections {
    @JvmStatic
    fun <T> y0(items: Iterable<T>): List<T> = items.toList()
}

/**
 * Case 22's save of an edited draft of a required poll: the draft is kept in the account's
 * onboarding record (its "draft_saved" event), so the poll reopens with the answers so far. A failure
 * is logged; the draft stays in the published state.
 */
class PollDraftTask(
    private val store: FirstPollStore,
    private val ref: PollDraftRef,
    private val draft: FirstPollDraft,
    @Suppress("UNUSED_PARAMETER") unused: Any?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : Function2<Any?, Any?, Any?> {
    /** Launched as a coroutine block: (scope, continuation). */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? =
        suspend { run() }.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)

    private suspend fun run() {
        try {
            FirstPollTasks.repository().saveDraft(ref.account(), draft)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            AppLogger.log("FirstPoll", "draft ${ref.requestId} not saved: $e")
        }
    }
}
