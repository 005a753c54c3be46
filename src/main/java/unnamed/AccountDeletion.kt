package unnamed

import com.parse.ParseUser

/*
 * The account deletion that AccountSession runs: what the user asked for, the attempt that carries it
 * out, its journal of server-side steps and the state the screens are shown.
 */

/** The steps a deletion has reached on the server and locally, in the order they happen. */
enum class OperationPhase {
    PREPARED,
    DELETE_OUTCOME_UNKNOWN,
    SERVER_DELETED,
    CREATING_GUEST,
    GUEST_READY,
    COMPLETED,
    REJECTED,
    RECOVERED,
}

/** What the screens show of a deletion. */
enum class DeletionPhase {
    IDLE,
    DELETING,
    FINALIZING,
    COMPLETED,
    FAILED,
    OUTCOME_UNKNOWN,
    FINALIZATION_FAILED,
}

typealias DeletionStatus = DeletionPhase
typealias DeletionCompletionMode = DeletionPhase

/** The published state of the latest deletion attempt; [dismissed] once the user has seen its end. */
data class DeletionState(
    val attemptId: Long,
    val request: AccountDeletionRequest?,
    val phase: DeletionPhase?,
    val error: Exception? = null,
    val retryable: Boolean = false,
    val dismissed: Boolean = false,
) {
    /** A deletion that is still running blocks other account transitions. */
    fun isActive(): Boolean = phase == DeletionPhase.DELETING || phase == DeletionPhase.FINALIZING
}

/**
 * The journal entry of one deletion attempt, saved before each step so that a restart resumes it:
 * the guest that replaces the account once it exists ([guestObjectId]) or the stored guest
 * credentials about to be used for it ([pendingGuestId]).
 */
data class DeletionRecord(
    val id: Long,
    val userId: String,
    val attempt: Int,
    val phase: OperationPhase,
    val code: String? = null,
    val message: String? = null,
    val guestObjectId: String? = null,
    val pendingGuestId: String? = null,
)

/**
 * One run of a deletion: the request, the session generation it owns, the ready state before it
 * (put back when the server refuses), the Parse user to delete and the journal slot; the flags say
 * how far it got.
 */
class DeletionAttempt(
    val id: Long,
    val request: AccountDeletionRequest,
    val generation: Long,
    val previousSession: ReadySessionState?,
    val target: ParseUser?,
    val storageSlot: Int,
) {
    /** A deletion resumed from the journal names its account by the session owner. */
    constructor(id: Long, owner: OnboardingOwner, generation: Long, previousSession: ReadySessionState?, target: ParseUser?, storageSlot: Int) :
        this(id, AccountDeletionRequest(owner.userId, owner.generation), generation, previousSession, target, storageSlot)

    val account: OnboardingOwner = OnboardingOwner(request.userId, request.generation)
    var record: DeletionRecord = DeletionRecord(id, request.userId, storageSlot, OperationPhase.PREPARED)
    var deleteRequested = false
    var serverDeleted = false
    var localDataCleared = false
    var restored = false
    var deleted = false
    var guestReady = false

    /** The journal under the name the deletion run reads it by. */
    val journal: DeletionRecord
        get() = record
}

/** AccountDeletionManager's and AccountDeletionState's name for the account a deletion is asked for. */
typealias DeletionRequest = AccountDeletionRequest
