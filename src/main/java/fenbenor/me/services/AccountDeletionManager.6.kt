package fenbenor.me.services

import android.content.Context
import com.parse.ParseException
import com.parse.ParseUser
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.json.JSONObject
import unnamed.AppLogger
import unnamed.AuthState
import unnamed.DeletionPhase
import unnamed.DeletionState
import unnamed.DeletionStatus
import unnamed.OnboardingOwner
import unnamed.UserKey
import fenbenor.me.core.GetAutoUserError

class AccountDeletionManager {
    suspend fun recordAccountState(
        d: DeletionState,
        tq: DeletionStatus,
        ownerServiceId: String = "",
        reason: String = "",
    ) {
        val next = d.event.copy(status = tq, ownerServiceId = ownerServiceId, reason = reason)
        // The record is written before the in-memory event is replaced, so if the write throws,
        // d.event still matches what is on disk.
        withContext(Dispatchers.IO) { writerLazy.value.writeBlocking(next) }
        d.event = next
    }
    suspend fun archiveRejectedDeletion() {
        runCatching {
            withContext(Dispatchers.IO) {
                writerLazy.value.archiveBlocking()
            }
        }
            .onFailure {
                AppLogger.logError("PUser", "could not archive rejected deletion", it)
            }
    }
    suspend fun attemptAutoSignIn(generation: Long) {
        warnIfSuperseded(generation)
        val appContext = appContext
        requireNotNull(appContext)
        try {
            if (!performSync(appContext, generation)) {
                ensureAutoUser(appContext, generation, true)
            }
        } catch (error: ParseException) {
            warnIfSuperseded(generation)
            reportFailure(
                generation,
                GetAutoUserError(error, null),
                ::autoSignIn,
            )
        }
    }
    // Resumes a deletion that was persisted before the app stopped; returns true if one was found.
    suspend fun restoreDeletedAccount(
        context: Context,
        generation: Long,
    ): Boolean {
        // No saved record means there is nothing to resume.
        val saved = withContext(Dispatchers.IO) { writerLazy.value.readBlocking() } ?: return false
        val status = saved.status
        val deviceId = saved.userId
        // maxVersion is raised even for a RECOVERED record, so later deletions never reuse a saved
        // version.
        maxVersion = maxOf(maxVersion, saved.version)
        if (status == DeletionStatus.RECOVERED) return false
        val recoveredDeletion =
            DeletionState(
                saved.version,
                UserKey(deviceId, generation),
                generation,
                null,
                ParseUser.getCurrentUser()?.takeIf { it.objectId == deviceId },
                saved.attempt,
            ).also {
                it.event = saved
                it.started = true
            }
        activeDeletion = recoveredDeletion
        return when (status) {
            DeletionStatus.REJECTED -> {
                // The rejected account can be restored only while that same user is signed in.
                // Otherwise the user is asked to sign in.
                if (ParseUser.getCurrentUser()?.objectId == deviceId) {
                    try {
                        ensureSession(generation, saved.userId, false, false)
                    } catch (error: Exception) {
                        publishFailure(
                            recoveredDeletion,
                            DeletionPhase.FAILED,
                            error,
                            staleLocalOnly = getCurrentSession()?.userId != saved.userId,
                        )
                        // Archiving is skipped here, so the rejected record stays on disk and is
                        // tried again on the next restore.
                        return true
                    }
                    archiveRejectedDeletion()
                    publishFailure(recoveredDeletion, DeletionPhase.FAILED)
                } else {
                    publishFailure(
                        recoveredDeletion,
                        DeletionPhase.FAILED,
                        IllegalStateException("Sign in to restore the account whose deletion was rejected"),
                        staleLocalOnly = true,
                    )
                }
                true
            }
            // The server result is unknown, so this is reported as needing verification rather
            // than retried.
            DeletionStatus.PREPARED,
            DeletionStatus.DELETE_OUTCOME_UNKNOWN,
            -> {
                publishFailure(
                    recoveredDeletion,
                    DeletionPhase.OUTCOME_UNKNOWN,
                    IllegalStateException("Deletion result must be verified before creating another account"),
                    staleLocalOnly = true,
                )
                true
            }
            else -> {
                // Every other status counts as a confirmed deletion, and only GUEST_READY skips
                // the guest setup step.
                recoveredDeletion.confirmed = true
                recoveredDeletion.guestReady = status == DeletionStatus.GUEST_READY
                publishFailure(recoveredDeletion, DeletionPhase.FINALIZING)
                runDeletion(recoveredDeletion, context, false, false)
                true
            }
        }
    }
    suspend fun runWithRetry() {
        // The generation is taken before the lock is acquired, so a newer transition can supersede
        // this one while it waits.
        val generation = beginTransition(AuthState.RETRYING)
        transitionMutex.withLock {
            warnIfSuperseded(generation)
            attemptAutoSignIn(generation)
        }
    }
    suspend fun setProfileOwner(ownerId: String) {
        val mSession = getCurrentSession() ?: throwError("Profile owner is no longer current")
        // Stops a profile write from landing on a different user who signed in meanwhile.
        if (mSession.userId != ownerId) throwError("Profile owner is no longer current")
        val owner = OnboardingOwner(mSession.userId, mSession.generation)
        launchSessionTask(mSession) {
            user.put(KEY_FIRST_NAME, ownerId)
            null
        }.await()
        withContext(Dispatchers.Main) {
            ensureOnboardingStorage(owner)
        }
    }
    suspend fun takePendingValue(): String? {
        val x = pendingTask
        val y = pendingValue
        // Both fields are cleared before the await, so the value is handed out once. If the await
        // throws, it is lost.
        pendingTask = null
        pendingValue = null
        x?.await()
        return y
    }
    suspend fun clearProgress(key: String) {
        val captured = getCurrentSession() ?: return
        val storage = captured.user
        val json = storage.getJSONObject("progress") ?: JSONObject()
        val removed = json.optJSONObject(key)
        json.remove(key)
        storage.put("progress", json)
        val cachedJson = getStorageManager().readProgress(captured.userId)
        val cachedRemoved = cachedJson?.optJSONObject(key)
        // The cache is rewritten only when it actually held the key.
        if (cachedRemoved != null) {
            cachedJson!!.remove(key)
            getStorageManager().writeProgress(captured.userId, cachedJson)
        }
        try {
            launchSessionTask(captured) {
                save()
                null
            }.await()
        } catch (error: CancellationException) {
            // Cancellation is rethrown without restoring the removed progress.
            throw error
        } catch (error: Exception) {
            // Put the removed progress back so the local state matches the server again.
            json.put(key, removed)
            storage.put("progress", json)
            if (cachedRemoved != null) {
                cachedJson!!.put(key, cachedRemoved)
                getStorageManager().writeProgress(captured.userId, cachedJson)
            }
            throw error
        }
    }
}
