/*
 * Keeps the current poll state in the cell held by stateFlow and hands each new state to
 * stateListener through publish. startDraft chooses a draft reference and a status for an account,
 * and onRecordUpdated adjusts that status from a later record. editingState, savingState and
 * resolveStatus read the state back; resolveStatus does so by suspending on stateUpdates. Fields
 * are untyped and cast at each use, and buildShape copies the same fields into a shape.
 */
package unnamed

import fenbenor.me.presentation.fragments.dialog.startpoll.FirstPollDraft
import fenbenor.me.services.OnboardingRecord
import com.google.android.material.shape.AbsoluteCornerSize as Dimension
import com.google.android.material.shape.CornerSize as SizeSpec
import com.google.android.material.shape.CornerTreatment as CornerStyle
import unnamed.ShapeEdge as IntHolder
import com.google.android.material.shape.RoundedCornerTreatment as MutableFlowHolder
import unnamed.PollFlowOps as FlowOps
import unnamed.PollIds as IdGenerator
import unnamed.PollSettled as ActionCoroutine2
import unnamed.PollStateCell as StateCell
import unnamed.PollValue as ValueSource
import unnamed.ShapeSlots as ShapeSpec
import unnamed.WhenBranches as WhenGuard

/**
 * Holds the first poll's draft state and publishes every change of it. The
 * same fields also back a shape builder ([buildShape], [setCornerSizes]).
 */
class FirstPollStore {
    @JvmField var firstCorner: Any? = null
    @JvmField var currentAccountId: Any? = null
    @JvmField var thirdCorner: Any? = null
    @JvmField var stateListener: Any? = null
    @JvmField var currentAccount: Any? = null
    @JvmField var secondCornerSize: Any? = null
    @JvmField var thirdCornerSize: Any? = null
    @JvmField var fourthCornerSize: Any? = null
    @JvmField var savingCheck: Any? = null
    @JvmField var pendingTerminal: Any? = null
    @JvmField var stateFlow: Any? = null
    @JvmField var stateUpdates: Any? = null

    /**
     * Fills the four corner fields with rounded treatments, the four size fields with absolute
     * size 0 and the rest with edge holders of 0, so buildShape's casts find values.
     */
    constructor() {
        firstCorner = MutableFlowHolder()
        currentAccountId = MutableFlowHolder()
        thirdCorner = MutableFlowHolder()
        stateListener = MutableFlowHolder()
        currentAccount = Dimension(0.0f)
        secondCornerSize = Dimension(0.0f)
        thirdCornerSize = Dimension(0.0f)
        fourthCornerSize = Dimension(0.0f)
        savingCheck = IntHolder(0)
        pendingTerminal = IntHolder(0)
        stateFlow = IntHolder(0)
        stateUpdates = IntHolder(0)
    }

    /**
     * Leaves every field null and ignores marker; fields must be set before any method casts them.
     */
    constructor(marker: Int)

    /**
     * Applies a record update to the current state when the draft is required
     * and belongs to [account], which must also be the current account.
     */
    fun onRecordUpdated(account: AccountRef, record: OnboardingRecord) {
        val value = (stateFlow as StateCell).value as PollState?
        if (value != null) {
            val a = value.ref
            if (
                a.required &&
                a.account() == account &&
                (currentAccount as ValueSource).invoke() == account
            ) {
                // A completed record wins. Its mapped status is null for ordinal 0, and the
                // unknown flag is cleared.
                if (record.isCompleted()) {
                    publish(value.copy(status = mapStatus(record.completion), statusUnknown = false))
                    return
                }
                // Otherwise the state becomes UNKNOWN with answers sent, but only if it is not
                // final, its ref is not pendingTerminal and the record's sync state is UNKNOWN. In
                // every other case nothing is published.
                if (!value.isFinal() && (pendingTerminal as PollDraftRef?) != a && record.syncState == SyncStatus.UNKNOWN) {
                    publish(value.copy(status = PollStatus.UNKNOWN, statusUnknown = true, answersSent = true))
                }
            }
        }
    }

    /**
     * Waits for the first matching state and returns its status when it still
     * belongs to [q], otherwise [PollStatus.SUPERSEDED].
     */
    suspend fun resolveStatus(q: PollDraftRef): PollStatus {
        // A null result, a state for another ref or a null status all end in SUPERSEDED; only a
        // matching non-null status is returned.
        val latest = FlowOps.firstMatching(stateUpdates as StateStream, ActionCoroutine2(q, null, 10)) as PollState?
        if (latest != null) {
            val matched = if (latest.ref == q) latest else null
            if (matched != null) {
                val c = matched.status
                if (c != null) {
                    return c
                }
            }
        }
        return PollStatus.SUPERSEDED
    }

    /**
     * Builds a new ShapeSlots on each call with a positional mapping: currentAccountId is the
     * second corner, stateListener the fourth, currentAccount the first corner size, and the last
     * four fields the edges.
     */
    fun buildShape(): ShapeSpec {
        val shape = ShapeSpec(0)
        shape.firstCorner = firstCorner as CornerStyle
        shape.secondCorner = currentAccountId as CornerStyle
        shape.thirdCorner = thirdCorner as CornerStyle
        shape.fourthCorner = stateListener as CornerStyle
        shape.firstCornerSize = currentAccount as SizeSpec
        shape.secondCornerSize = secondCornerSize as SizeSpec
        shape.thirdCornerSize = thirdCornerSize as SizeSpec
        shape.fourthCornerSize = fourthCornerSize as SizeSpec
        shape.firstEdge = savingCheck as IntHolder
        shape.secondEdge = pendingTerminal as IntHolder
        shape.thirdEdge = stateFlow as IntHolder
        shape.fourthEdge = stateUpdates as IntHolder
        return shape
    }

    /**
     * Returns the current state only for the same ref while it is EDITING; savingState applies the
     * same test for SAVING.
     */
    fun editingState(ref: PollDraftRef): PollState? {
        val value = (stateFlow as StateCell).value as PollState?
        if (value != null && value.ref == ref && value.status == PollStatus.EDITING) {
            return value
        }
        return null
    }

    /**
     * True when currentAccountId yields ref's account id and, for a required ref only,
     * currentAccount also yields ref's account.
     */
    fun isCurrent(ref: PollDraftRef): Boolean =
        (currentAccountId as ValueSource).invoke() == ref.accountId &&
            (!ref.required || (currentAccount as ValueSource).invoke() == ref.account())

    /**
     * Publishes a state for [account] and returns the draft reference it uses;
     * an existing required draft of the same account is reused.
     */
    fun startDraft(account: AccountRef, record: OnboardingRecord?, required: Boolean): PollDraftRef {
        var value = (stateFlow as StateCell).value as PollState?
        if ((currentAccount as ValueSource).invoke() != account) {
            return newRef(account.id).copy(stamp = account.stamp, required = true)
        }
        var ref: PollDraftRef? = null
        if (value != null) {
            ref = value.ref
            // Reuse needs the same account, a required ref and required true, so a call with
            // required false always starts a new ref.
            if (ref.account() != account || !ref.required || ref.required != required) {
                ref = null
            }
        }
        val a = ref ?: PollDraftRef(account.id, IdGenerator.next(), account.stamp, required)
        val pending = if (value != null && value.ref == a && (pendingTerminal as PollDraftRef?) == a) {
            value
        } else {
            null
        }
        // Status precedence is a completed record, then NOT_REQUIRED, then the pending status,
        // then SAVING or UNKNOWN by savingCheck when the record has answers, else EDITING.
        // Example: a required call with an uncompleted record that has answers, no pending state
        // and savingCheck false gives UNKNOWN, statusUnknown true and answersSent true.
        val status: PollStatus? = if (record != null && record.isCompleted()) {
            mapStatus(record.completion)
        } else if (!required) {
            PollStatus.NOT_REQUIRED
        } else if (pending != null) {
            pending.status
        } else if (record?.answers != null) {
            if ((savingCheck as PollCallback).invoke(account) as Boolean) {
                PollStatus.SAVING
            } else {
                PollStatus.UNKNOWN
            }
        } else {
            PollStatus.EDITING
        }
        var draft: FirstPollDraft? = null
        if (value != null) {
            // Old draft content survives only for the same ref and, with no pending state, only
            // while it is EDITING with answers unsent.
            if (value.ref != a || pending == null && (value.status != PollStatus.EDITING || value.answersSent)) {
                value = null
            }
            draft = value?.draft
        }
        val answers = record?.answers
        // Draft source order is the record's answers, then the kept draft, then the record's
        // draft, then an empty FirstPollDraft.
        if (answers != null) {
            draft = answers.toDraft()
        } else if (draft == null) {
            draft = record?.draft
            if (draft == null) {
                draft = FirstPollDraft()
            }
        }
        val statusUnknown = status == PollStatus.UNKNOWN
        val answersSent = record?.answers != null || pending != null
        publish(PollState(a, draft, status, statusUnknown, answersSent))
        return a
    }

    /**
     * Every state write in this class comes through here; the cell is updated before stateListener
     * receives the same state.
     */
    fun publish(state: PollState) {
        (stateFlow as StateCell).update(null, state)
        (stateListener as PollCallback).invoke(state)
    }

    fun savingState(ref: PollDraftRef): PollState? {
        val value = (stateFlow as StateCell).value as PollState?
        if (value != null && value.ref == ref && value.status == PollStatus.SAVING) {
            return value
        }
        return null
    }

    /**
     * Assigns new size objects, so only shapes built afterwards use size; earlier shapes keep
     * their old sizes.
     */
    fun setCornerSizes(size: Float) {
        currentAccount = Dimension(size)
        secondCornerSize = Dimension(size)
        thirdCornerSize = Dimension(size)
        fourthCornerSize = Dimension(size)
    }

    companion object {
        @JvmStatic
        fun mapStatus(completion: PendingCompletion): PollStatus? = when (completion.ordinal) {
            0 -> {
                LogHolder.shared.fail("Pending poll is not a confirmation")
                null
            }
            1 -> PollStatus.SAVED
            2 -> PollStatus.SERVER_CONFIRMED
            else -> {
                WhenGuard.noMatch()
                null
            }
        }

        @JvmStatic
        fun newRef(accountId: String): PollDraftRef =
            PollDraftRef(accountId, IdGenerator.next(), 0L, false)
    }
}
