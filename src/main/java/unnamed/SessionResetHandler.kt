package unnamed

import kotlin.jvm.internal.Ref
import kotlin.text.isBlank

/**
 * Drives an invalid-session reset through its recorded steps; [resumePendingReset] continues a
 * reset that is still pending.
 */
class SessionResetHandler(
        val scope: ActivityHolder,
        val sessionStore: FindVideoUseCase,
        val logger: ActivityHolder,
        val timeoutGate: GateSignal,
        val dispatcher: ActivityTimerTask,
        val clock: UserHolder,
        val retryPolicy: ActivityLaunchBonusTask,
        val idleGate: GateSignal,
        val isDebugBuild: SessionFlags,
        val onReset: ResetSignal,
) {

    /** Runs [block] with [onReset] signalled before and after it. */
    suspend fun <T> runTracked(block: suspend () -> T): T {
        // onReset is signalled both before and after every step.
        onReset.invoke()
        val result = block()
        onReset.invoke()
        return result
    }

    /**
     * Walks [record] through the remaining reset steps and returns the identity of the new session.
     */
    suspend fun completeReset(record: ResetRecord): String {
        val current = Ref.ObjectRef<ResetRecord>()
        current.element = record
        // After clearing, the OLD_DATA_CLEARED state is saved. A resumed reset then skips the
        // clearing step.
        if (record.state == ResetState.PREPARED) {
            runTracked(ClearOldDataBlock(this, current, null))
            val cleared = current.element.copy(state = ResetState.OLD_DATA_CLEARED)
            runTracked(SaveRecordBlock(this, cleared, null, 0))
            current.element = cleared
        }
        runTracked(ApplyResetBlock(this, current, null))
        // The token is fetched and persisted only once. A resumed reset reuses the stored token.
        if (current.element.recoveryToken == null) {
            val token = runTracked(SessionStoreBlock(this, null, 1)) as String
            val withToken = current.element.copy(recoveryToken = token)
            runTracked(SaveRecordBlock(this, withToken, null, 1))
            current.element = withToken
        }
        val identity = runTracked(FetchIdentityBlock(this, current, null)) as String
        // A blank identity, or one equal to the invalid identity, makes error() throw
        // IllegalStateException.
        if (identity.isBlank() || identity == current.element.invalidIdentity) {
            error("Unexpected identity during invalid-session reset")
        }
        val expected = current.element.newIdentity
        // A resumed reset must produce the identity recorded earlier.
        if (expected != null && expected != identity) {
            error("Unexpected identity during invalid-session reset")
        }
        // The identity is stored only the first time it is obtained.
        if (current.element.newIdentity == null) {
            runTracked(StoreIdentityBlock(this, current, identity, null))
        }
        runTracked(IdentityFollowUpBlock(this, identity, null, 0))
        runTracked(IdentityFollowUpBlock(this, identity, null, 1))
        runTracked(SessionStoreBlock(this, null, 0))
        return identity
    }

    /**
     * Starts a reset for [invalidIdentity], or continues the pending one for the same identity.
     */
    suspend fun resetSession(reason: Int, invalidIdentity: String): String {
        var record = runTracked(SessionStoreBlock(this, null, 2)) as ResetRecord?
        if (record != null) {
            // Only one reset can be pending. A different identity throws, and a matching one
            // resumes with its recorded reason.
            if (record.invalidIdentity != invalidIdentity) {
                error("Another invalid-session reset is pending")
            }
        } else {
            record = ResetRecord(invalidIdentity, reason, ResetState.PREPARED, null, null)
            // The record is saved before any step runs, so an interrupted reset can be resumed.
            runTracked(SaveRecordBlock(this, record, null, 2))
        }
        return completeReset(record)
    }

    /** Completes a pending reset, or returns null if there is none. */
    suspend fun resumePendingReset(): String? {
        val record = runTracked(SessionStoreBlock(this, null, 3)) as ResetRecord? ?: return null
        return completeReset(record)
    }
}
