package fenbenor.me.services

import android.content.Context
import com.parse.ParseUser
import java.util.concurrent.CancellationException
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import unnamed.AuthState
import unnamed.ClearReason
import unnamed.DebugLog
import unnamed.ServiceRegistry
import unnamed.toAppError

object AccountDeletionManager {
    suspend fun resetInvalidSession(
        context: Context,
        transitionId: Long,
        expectedUserId: String
    ) {
        warnIfSuperseded(transitionId)

        // Stops if the current Parse user is no longer the owner of the invalid session.
        if (ParseUser.getCurrentUser()?.objectId != expectedUserId) {
            error("Invalid session owner changed")
        }

        // Taking the transition and raising the reset flag under one lock means no other thread
        // can see the new transition without the flag. A null result means a newer transition
        // already started.
        val restartId = synchronized(AccountStore.lock) {
            val id = beginTransitionFor(transitionId, AuthState.RETRYING)
                ?: throw CancellationException("Invalid-session reset was superseded")
            AccountStore.isResettingInvalidSession = true
            id
        }
        try {
            DebugLog.log(
                "PUser",
                "invalid session: clearing local account and creating a new guest"
            )
            createSyncSources(context, restartId).resetAccount(
                getStorageManager().getAccountCounter() + 1,
                expectedUserId
            )
            synchronized(AccountStore.lock) {
                AccountStore.isResettingInvalidSession = false
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            reportFailure(restartId, e.toAppError()) { restartAnonymousSession(context) }
            throw e
        }
    }

    suspend fun clearDeletedAccount(context: Context, previousUserId: String, currentCounter: Int) {
        val store = getStorageManager()
        store.removeUserData(previousUserId)

        // commit() writes synchronously and returns false on failure, which aborts the clear
        // before the counter is advanced.
        val success = store.prefs.edit()
            .remove("lastOpenedStoryTextId")
            .remove("lastOpenedReaderEpisodeIndex")
            .remove("lastOpenedReaderTarget")
            .remove("commentNickname")
            .remove("storiesReadByUser")
            .remove("lastCommentsDates")
            .remove("storyNotifications")
            .remove("lastShowedNotificationID")
            .remove("lastShowedMessageNum")
            .remove("lastEarlyAccessEpisodeRequest")
            .remove("currentStoryIdForSubscriptionKey")
            .commit()
        if (!success) {
            error("Could not clear deleted account data")
        }

        val userData = ServiceRegistry.getInstance(context).userData
        withContext(userData.dispatcher) {
            userData.deleteAll(previousUserId)
        }
        AccountStore.sessionCache.map.remove(previousUserId)

        if (
            getStorageManager().prefs.edit()
                .putInt("linkedInKey", currentCounter)
                .commit()
        ) {
            // AccountStore.lock is taken before progress.lock. Acquiring them in the opposite
            // order elsewhere could deadlock.
            synchronized(AccountStore.lock) {
                val progress = AccountStore.progressSync.value
                synchronized(progress.lock) {
                    progress.updateState(null)
                    val editor = progress.storage.prefs.edit()
                    editor.putLong("userProgressOffset", -1L)
                    editor.apply()
                    val editor2 = progress.storage.prefs.edit()
                    editor2.putBoolean("userProgressOffset2", false)
                    editor2.apply()
                }
            }
            // Listeners are notified only after the counter is saved and progress is reset.
            AccountStore.changeNotifier.value.notifyChange(ClearReason.ACCOUNT_CHANGED)
        } else {
            error("Could not save account counter")
        }
    }

    suspend fun restartAnonymousSession(context: Context) {
        // The application context is kept so this long-running suspend does not hold on to an
        // Activity.
        val appContext = context.applicationContext
        // The job is read before logout so that the join below waits on the job that was already
        // running.
        val previousJob = AccountStore.obtainUserJob
        getStorageManager().setCurrentUserId("")
        val newCount = getStorageManager().getAccountCounter() + 1

        if (
            !getStorageManager().prefs.edit()
                .putInt("linkedInKey", newCount)
                .commit()
        ) {
            error("Could not save account counter")
        }

        val logoutTransitionId = logout()
        val authTransitionId = beginTransitionFor(
            logoutTransitionId,
            AuthState.AUTHENTICATING
        ) ?: throw CancellationException("Anonymous-session restart was superseded")
        previousJob?.join()
        delay(300.milliseconds)

        // Only one session change may run at a time.
        AccountStore.sessionMutex.withLock {
            try {
                // The supersede check runs again after the network fetch, which may take a while.
                warnIfSuperseded(authTransitionId)
                getAccountState().refresh()
                initDeviceId(appContext)
                if (ParseUser.getCurrentUser() != null) {
                    withContext(Dispatchers.IO) {
                        ParseUser.getCurrentUser()?.fetchIfNeeded<ParseUser>()
                    }
                }
                warnIfSuperseded(authTransitionId)
                signInSession(appContext, authTransitionId)

                val restoredSession = getCurrentSession()
                // Succeeds only if the restored session belongs to this transition and a Parse
                // user exists.
                check(
                    restoredSession?.transitionId == authTransitionId &&
                        ParseUser.getCurrentUser() != null
                ) { "anonymous session was not restored after logout" }
            } catch (e: CancellationException) {
                DebugLog.log("PUser", "obtainUserJob cancelled")
                throw e
            } catch (e: Throwable) {
                DebugLog.log("PUser", "Error restarting anonymous session: " + e.message)
                throw e
            }
        }
    }
}
