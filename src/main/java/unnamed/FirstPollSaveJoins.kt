package unnamed

import fenbenor.me.presentation.fragments.dialog.startpoll.FirstPollDraft
import fenbenor.me.services.AccountSession
import fenbenor.me.services.FirstPollAnswers
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/*
 * The first poll's save action (SwitchedAction's case 21) names the store's slots after what it
 * does with them; the store's own wiring is lost (newFirstPollStore), these follow its other names.
 */

/** The published state the save reads (the store's state cell). */
val FirstPollStore.sessionState: Any? get() = stateFlow

/** The draft whose save is running (the store's pending terminal draft). */
var FirstPollStore.pendingRef: Any?
    get() = pendingTerminal
    set(value) { pendingTerminal = value }

/** Whether an UNKNOWN outcome is verified with the server: the account's answers are being saved. */
val FirstPollStore.needsVerification: Any? get() = savingCheck

/** The signed-in account's id. */
val FirstPollStore.currentUserId: Any? get() = currentAccountId

/** A draft may be submitted only by its own, current account. */
fun FirstPollStore.canSubmit(ref: PollDraftRef): Boolean = isCurrent(ref)

/** The saves outlive the dialog (the store is the activity's): they run in one scope of the poll. */
val FirstPollStore.scope: Any? get() = FirstPollTasks.scope

typealias VerificationCheck = PollCallback
typealias UserIdProvider = PollValue

/** What the check is keyed on: the draft's account. */
fun PollDraftRef.verificationKey(): AccountRef = account()

/** Age, sex and at least one genre are chosen. */
fun FirstPollDraft.isComplete(): Boolean =
    isAgeIndexValid && sexIndex in 0..1 && genreIds.isNotEmpty()

/** The chosen genres. */
val FirstPollDraft.answers: List<String> get() = genreIds

/** The draft's copy in the compiler's form: each bit of [mask] keeps that field (age 1, sex 2, genres 4). */
@Suppress("UNCHECKED_CAST")
fun FirstPollDraft.Companion.copyOf(draft: FirstPollDraft, ageIndex: Int, sexIndex: Int, genreIds: List<Any?>?, mask: Int): FirstPollDraft =
    FirstPollDraft(
        if (mask and 1 != 0) draft.ageIndex else ageIndex,
        if (mask and 2 != 0) draft.sexIndex else sexIndex,
        if (mask and 4 != 0) draft.genreIds else genreIds as List<String>,
    )

/** The answers a complete draft gives (FirstPollAnswers.toDraft the other way). */
fun FirstPollDraft.toAnswers(): FirstPollAnswers =
    FirstPollAnswers(
        AgeBinOption.all[ageIndex].id,
        when (sexIndex) {
            0 -> "male"
            1 -> "female"
            else -> "unknown"
        },
        genreIds.toList(),
    )

object FirstPollTasks {
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    fun repository(): OnboardingRepository =
        OnboardingStoreCache.INSTANCE.getOrCreateStore(requireNotNull(AccountSession.appContext))

    /** Publishes [change] of the state only while the state is still [ref]'s. */
    fun publishIfCurrent(store: FirstPollStore, ref: PollDraftRef, change: (PollState) -> PollState) {
        val value = (store.stateFlow as PollStateCell).value as PollState?
        if (value != null && value.ref == ref) {
            store.publish(change(value))
        }
    }
}

/**
 * The required poll's submission (case 21 with a live session): sends the answers through the
 * onboarding repository, or with [verify] first asks the server whether the earlier answers
 * arrived; the confirmed record then settles the state (SAVED or SERVER_CONFIRMED). A failure
 * leaves the outcome unknown (the screen shows the error; the next save verifies).
 */
class FlaggedSessionTask(
    private val verify: Boolean,
    private val store: FirstPollStore,
    private val ref: PollDraftRef,
    private val session: PollState,
    unused: Any?,
    kind: Int,
) : Function2<Any?, Any?, Any?> {
    /** Launched as a coroutine block: (scope, continuation). */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? =
        suspend { run() }.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)

    private suspend fun run() {
        val owner = ref.account()
        try {
            val repository = FirstPollTasks.repository()
            val confirmation = (if (verify) repository.recoverPollOutcome(owner) else null)
                ?: repository.submitFirstPoll(owner, session.draft.toAnswers())
            if (store.pendingRef == ref) store.pendingRef = null
            store.onRecordUpdated(owner, confirmation.record)
        } catch (e: CancellationException) {
            if (store.pendingRef == ref) store.pendingRef = null
            throw e
        } catch (e: Exception) {
            if (store.pendingRef == ref) store.pendingRef = null
            FirstPollTasks.publishIfCurrent(store, ref) {
                it.copy(status = PollStatus.UNKNOWN, statusUnknown = true, answersSent = true)
            }
        }
    }
}

/**
 * The optional poll's save (case 21 without completion): stores the [draft] snapshot and sends its
 * answers; the state becomes SAVED, or back to EDITING with the error shown when the save fails.
 */
class PollDraftSaveTask(
    private val store: FirstPollStore,
    private val ref: PollDraftRef,
    private val draft: FirstPollDraft,
    unused: Any?,
    kind: Int,
) : Function2<Any?, Any?, Any?> {
    /** Launched as a coroutine block: (scope, continuation). */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? =
        suspend { run() }.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)

    private suspend fun run() {
        try {
            // An optional draft is keyed by its user id alone (FirstPollStore.isCurrent): its answers go to
            // that user's current session.
            val owner = AccountSession.currentOwner()?.takeIf { it.userId == ref.userId } ?: ref.account()
            FirstPollTasks.repository().saveDraft(owner, draft)
            AccountSession.submitFirstPoll(owner, draft.toAnswers())?.await()
            FirstPollTasks.publishIfCurrent(store, ref) {
                if (it.status == PollStatus.SAVING) it.copy(status = PollStatus.SAVED, statusUnknown = false, answersSent = true) else it
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            FirstPollTasks.publishIfCurrent(store, ref) {
                if (it.status == PollStatus.SAVING) it.copy(status = PollStatus.EDITING, statusUnknown = true) else it
            }
        }
    }
}
