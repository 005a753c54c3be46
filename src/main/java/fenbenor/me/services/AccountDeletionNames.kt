package fenbenor.me.services

import unnamed.AccountDeletionRequest
import unnamed.DeletionAttempt
import unnamed.DeletionRecord
import unnamed.OperationPhase
import unnamed.ReadySessionState

/*
 * The names AccountDeletionManager (the second copy of AccountSession's deletion) gives to the
 * deletion's types: its request is the account and epoch, its state the attempt, its event the
 * attempt's journal record.
 */

val AccountDeletionRequest.accountId: String get() = userId
val AccountDeletionRequest.epoch: Long get() = generation

val DeletionAttempt.requestId: Long get() = id
val DeletionAttempt.session: ReadySessionState? get() = previousSession

/** The journal slot the attempt's local cleanup is counted by. */
val DeletionAttempt.flags: Int get() = storageSlot

var DeletionAttempt.event: DeletionRecord
    get() = record
    set(value) { record = value }

/** The deletion was sent to the server (a resumed one was sent before the app stopped). */
var DeletionAttempt.started: Boolean
    get() = deleteRequested
    set(value) { deleteRequested = value }

var DeletionAttempt.deletionRequested: Boolean
    get() = deleteRequested
    set(value) { deleteRequested = value }

/** The server confirmed the deletion. */
var DeletionAttempt.deletionAcknowledged: Boolean
    get() = serverDeleted
    set(value) { serverDeleted = value }

var DeletionAttempt.confirmed: Boolean
    get() = serverDeleted
    set(value) { serverDeleted = value }

var DeletionAttempt.offlineCleaned: Boolean
    get() = localDataCleared
    set(value) { localDataCleared = value }

val DeletionRecord.status: OperationPhase get() = phase
val DeletionRecord.version: Long get() = id
val DeletionRecord.guestUserId: String? get() = guestObjectId
val DeletionRecord.pendingCredentialId: String? get() = pendingGuestId

/** The next journal entry: the step reached, who reported it and why, and the guest it has. */
fun DeletionRecord.copy(
    status: OperationPhase,
    ownerServiceId: String,
    reason: String,
    guestUserId: String?,
    pendingCredentialId: String?,
): DeletionRecord = copy(
    phase = status,
    code = ownerServiceId.ifEmpty { null },
    message = reason.ifEmpty { null },
    guestObjectId = guestUserId,
    pendingGuestId = pendingCredentialId,
)
