package unnamed

import com.parse.ParseUser

/** Where an account deletion stands, as the deletion progress shows it. */
enum class DeletionPhase { IDLE, DELETING, FINALIZING, FINALIZATION_FAILED, OUTCOME_UNKNOWN, FAILED, COMPLETED }

/** The steps of a deletion as its record on disk keeps them, so that a stopped deletion resumes. */
enum class DeletionStatus {
    PREPARED, SERVER_DELETED, DELETE_OUTCOME_UNKNOWN, REJECTED, CREATING_GUEST, GUEST_READY, COMPLETED, RECOVERED
}

/** The account a deletion is asked for: the user id and the session generation it was asked in. */
typealias DeletionRequest = OnboardingOwner
typealias UserKey = OnboardingOwner
typealias SessionSnapshot = OnboardingOwner

/** The deletion progress that the account screens watch. */
typealias DeletionProgress = AccountDeletionState

/** The record of one deletion on disk. */
data class DeletionRecord(
    val version: Long,
    val userId: String,
    val attempt: Int,
    val status: DeletionStatus = DeletionStatus.PREPARED,
    val ownerServiceId: String = "",
    val reason: String = "",
    val guestUserId: String? = null,
    val pendingCredentialId: String? = null,
)

/**
 * One account deletion as it runs: its version (the deletion's own id), the account, the session
 * generation it runs in, the ready session and Parse user it started from, and the account counter
 * to save once it is cleared.
 */
class DeletionState(
    val version: Long,
    val account: DeletionRequest,
    val requestId: Long,
    val session: ReadySessionState?,
    val target: ParseUser?,
    val flags: Int,
) {
    var event = DeletionRecord(version, account.userId, flags)
    var record: DeletionRecord
        get() = event
        set(value) {
            event = value
        }
    val request: DeletionRequest get() = account
    var started = false
    var confirmed = false
    var guestReady = false
    var deletionRequested = false
    var deletionAcknowledged = false
    var offlineCleaned = false
}
