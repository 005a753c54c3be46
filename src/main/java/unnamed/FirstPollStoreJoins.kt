package unnamed

import com.google.android.material.shape.CornerSize
import com.google.android.material.shape.CornerTreatment
import com.google.android.material.shape.EdgeTreatment
import com.google.android.material.shape.ShapeAppearanceModel
import fenbenor.me.services.AccountSession
import fenbenor.me.services.FirstPollAnswers
import fenbenor.me.services.OnboardingRecord
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.firstOrNull

/** The dialog's names for the store's draft look-up: the state of [ref] while it is still being edited. */
fun FirstPollStore.findSession(ref: PollDraftRef): FirstPollSession? = editingState(ref)

/** The dialog's name for publishing a new state of the draft. */
fun FirstPollStore.updateSession(state: FirstPollSession) = publish(state)

/*
 * FirstPollStore is the shrinker's merge of Material's ShapeAppearanceModel.Builder with the first
 * poll's store: its zero-argument constructor is the shape builder's, the marker one the store's,
 * whose wiring (the twelve slots as the poll reads them) is lost. The names the file gives both
 * sides follow; FirstPollStore.kt imports the ones that other files use for other things.
 */

/** The poll's published state as the store writes it (`update(null, state)` sets it). */
typealias PollStateCell = MutableStateFlow<Any?>

/** A value the store asks for when it needs it (the current account, its id). */
typealias PollValue = () -> Any?

/** The store's callbacks: the state listener, and the check whether an account's answers are being saved. */
typealias PollCallback = (Any?) -> Any?

/** Where a record's poll answers stand (the record's completion). */
typealias PendingCompletion = OnboardingStatus

/** Whether the answers the record holds have an outcome that the app knows. */
enum class SyncStatus { KNOWN, UNKNOWN }

/** The record's answers: those sent (they stay until the server has confirmed them). */
val OnboardingRecord.answers: FirstPollAnswers? get() = submittedAnswers

/** A record whose answers are confirmed (the poll is done). */
fun OnboardingRecord.isCompleted(): Boolean = isPollCompleted()

/** Answers were sent but are not confirmed: whether they reached the server is unknown. */
val OnboardingRecord.syncState: SyncStatus
    get() = if (submittedAnswers != null && !isSubmissionConfirmed()) SyncStatus.UNKNOWN else SyncStatus.KNOWN

/** The store's failure log: a check that failed throws. */
val LogHolder.shared: LogHolder.Log2 get() = LogHolder.Log2

/** A fresh request id for a draft. */
object PollIds {
    fun next(): String = UUID.randomUUID().toString()
}

/** The store's flow helper: the first state the predicate accepts (null if the flow ends first). */
object PollFlowOps {
    suspend fun firstMatching(flow: Flow<Any?>, predicate: (Any?) -> Boolean): Any? = flow.firstOrNull { predicate(it) }
}

/**
 * What resolveStatus waits for (the compiled lambda, kind 10): a state that no longer belongs to
 * [ref], or whose save has ended (neither SAVING nor VERIFYING).
 */
class PollSettled(val ref: PollDraftRef, unused: Any?, val kind: Int) : (Any?) -> Boolean {
    override fun invoke(value: Any?): Boolean {
        val state = value as PollState? ?: return true
        return state.ref != ref || (state.status != PollStatus.SAVING && state.status != PollStatus.VERIFYING)
    }
}

/** The shape builder's default edge (the shrinker's int-keyed form of Material's EdgeTreatment). */
class ShapeEdge(val kind: Int) : EdgeTreatment()

/** The shape the builder's slots make: Material's ShapeAppearanceModel through its public builder. */
class ShapeSlots(marker: Int) {
    lateinit var firstCorner: CornerTreatment
    lateinit var secondCorner: CornerTreatment
    lateinit var thirdCorner: CornerTreatment
    lateinit var fourthCorner: CornerTreatment
    lateinit var firstCornerSize: CornerSize
    lateinit var secondCornerSize: CornerSize
    lateinit var thirdCornerSize: CornerSize
    lateinit var fourthCornerSize: CornerSize
    lateinit var firstEdge: EdgeTreatment
    lateinit var secondEdge: EdgeTreatment
    lateinit var thirdEdge: EdgeTreatment
    lateinit var fourthEdge: EdgeTreatment

    /** Corners and edges in Material's order: top left, top right, bottom right, bottom left; top, right, bottom, left. */
    fun toModel(): ShapeAppearanceModel = ShapeAppearanceModel.builder()
        .setTopLeftCorner(firstCorner).setTopRightCorner(secondCorner)
        .setBottomRightCorner(thirdCorner).setBottomLeftCorner(fourthCorner)
        .setTopLeftCornerSize(firstCornerSize).setTopRightCornerSize(secondCornerSize)
        .setBottomRightCornerSize(thirdCornerSize).setBottomLeftCornerSize(fourthCornerSize)
        .setTopEdge(firstEdge).setRightEdge(secondEdge).setBottomEdge(thirdEdge).setLeftEdge(fourthEdge)
        .build()
}

/**
 * The poll store wired to the app (its own wiring is lost): the published state starts empty and
 * doubles as the update stream; the current account and its id are the session's owner; an
 * account's answers count as being saved while AccountSession's submission for it runs; the state
 * listener logs each state.
 */
fun newFirstPollStore(): FirstPollStore {
    val store = FirstPollStore(0)
    val states = MutableStateFlow<Any?>(null)
    store.stateFlow = states
    store.stateUpdates = states
    store.currentAccount = { AccountSession.currentOwner() }
    store.currentAccountId = { AccountSession.currentOwner()?.userId }
    store.savingCheck = { account: Any? ->
        synchronized(AccountSession.pollLock) {
            val pending = AccountSession.pollSubmissions[account as OnboardingOwner]
            pending != null && !pending.task.isCompleted
        }
    }
    store.stateListener = { state: Any? ->
        val s = state as PollState
        AppLogger.log("FirstPoll", "state ${s.ref.requestId}: ${s.status}")
    }
    store.pendingTerminal = null
    return store
}

/*
 * The poll dialog's screen (MultiLambda2's case 15) and its edit action (LambdaSwitch's case 22)
 * name the same state and store otherwise.
 */

/** The published state as the screen reads it. */
typealias PollDraftState = PollState

/** The draft the state is for. */
val PollState.poll: PollDraftRef get() = ref

/** Answers were sent: the draft can no longer be edited. */
val PollState.isReadOnly: Boolean get() = answersSent

/** The save's outcome is not known (UNKNOWN): the screen shows the save or verify error. */
val PollState.hasError: Boolean get() = statusUnknown

/** A status as the screen keys its text on it (no status: no key). */
val FirstPollStatus?.ordinal: Int get() = this?.ordinal ?: -1

/** Polls that require completion are the ones whose sent answers are verified with the server. */
val PollDraftRef.requiresVerification: Boolean get() = requiresCompletion

/** The account whose submission the store checks. */
fun PollDraftRef.key(): AccountRef = account()

/** The view model's store. */
val PollViewModel.state: FirstPollStore get() = coordinator

/** The store's published states. */
val FirstPollStore.draftFlow: Any? get() = stateFlow

/** The accounts whose sent answers can be checked: those with a submission running. */
fun PollViewModel.checkedPolls(): PollChecks = PollChecks(coordinator)

class PollChecks(val store: FirstPollStore) {
    fun has(account: AccountRef): Boolean = (store.savingCheck as PollCallback).invoke(account) as Boolean
}

/** The screen's state flow, read as Compose state. */
typealias ReadableFlow = kotlinx.coroutines.flow.StateFlow<Any?>

/** An array's elements as a set. */
fun <T> ArrayHelpers.toSet(array: Array<out T>): Set<T> = array.toSet()
