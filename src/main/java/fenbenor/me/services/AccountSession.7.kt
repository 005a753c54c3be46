package fenbenor.me.services

import android.content.Context
import android.provider.Settings
import com.parse.ParseException
import com.parse.ParseUser
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import unnamed.Account2
import unnamed.AccountSessionHolder
import unnamed.AppLogger
import unnamed.AuthState
import unnamed.GuestIdentity
import unnamed.LoginDispatcher
import unnamed.OnboardingStoreCache
import unnamed.ReadySessionState
import unnamed.SessionEvent
import unnamed.UserSession
import fenbenor.me.core.AppError
import fenbenor.me.core.GetAutoUserError
import fenbenor.me.core.GetAutoUserErrorFailSignUp

class AccountSession {

    suspend fun getAutoUser(context: Context, generation: Long, strict: Boolean) {
        try {
            ensureNotSuperseded(generation)
            val guest = accountStore.read()
            val progress = progressRepository
            // Without a stored guest the device-bound auto user is only tried for returning installs.
            if (guest == null && (progress.prefs.contains("linkedInKey") || progress.sessionCount > 1)) {
                val username =
                    "${Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)}${progressRepository.linkedInKey}"
                try {
                    val idin = username
                    val user = withContext(LoginDispatcher.instance) {
                        ParseUser.logIn(idin, "${idin}_pass")
                    }
                    ensureNotSuperseded(generation)
                    val identity = GuestIdentity(
                        id = UUID.randomUUID().toString(),
                        userName = idin,
                        password = "${idin}_pass",
                        objectId = user.objectId,
                        isTemporary = true,
                        isDeleted = false,
                    )
                    accountStore.saveAsync(identity)
                    finishAutoUserLogin(context)
                    manageSession2(generation, user.objectId, false, true)
                    return
                } catch (e: ParseException) {
                    // An unknown auto user falls back to preparing a new session.
                    if (e.code != ParseException.OBJECT_NOT_FOUND) {
                        throw e
                    }
                }
            }
            prepareSession(context, generation)
        } catch (e: ParseException) {
            if (strict) {
                throw e
            }
            val error: AppError = when (e.code) {
                ParseException.CONNECTION_FAILED -> GetAutoUserError(e, null)
                else -> GetAutoUserErrorFailSignUp(e, null)
            }
            reportFailure(generation, error) { getAutoUserWithRetry(context) }
        }
    }

    suspend fun clearAccount(context: Context, userId: String, linkedInKey: Int) {
        val progress = progressRepository
        progress.clearUnsavedProgress(userId)
        val committed = progress.prefs.edit().remove("lastOpenedStoryTextId")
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
        check(committed) { "Could not clear deleted account data" }

        val v = OnboardingStoreCache.instance.getOrCreateStore(context)
        val repository = v.repository
        withContext(repository.dispatcher) {
            repository.deleteUser(userId)
        }

        AccountSessionHolder.onboardingState.cache.remove(userId)
        synchronized(AccountSessionHolder.accountRequestsLock) {
            val iterator = AccountSessionHolder.accountRequests.keys.iterator()
            while (iterator.hasNext()) {
                val account = iterator.next()
                if (account.userId == userId) {
                    iterator.remove()
                }
            }
        }
        val finalCommitted = progressRepository.prefs.edit().putInt("linkedInKey", linkedInKey).commit()
        check(finalCommitted) { "Could not save account counter" }

        synchronized(AccountSessionHolder.syncLock) {
            val progressSync = AccountSessionHolder.userProgressSync.value
            synchronized(progressSync.lock) {
                progressSync.setPendingProgress(null)
                val editor = progressSync.repository.prefs.edit()
                editor.putLong("userProgressOffset", -1L)
                editor.apply()
                val editor2 = progressSync.repository.prefs.edit()
                editor2.putBoolean("userProgressOffset2", false)
                editor2.apply()
            }
        }
        AccountSessionHolder.accountEvents.value.publish(SessionEvent.ACCOUNT_CHANGED)
    }

    suspend fun syncUserProgress(context: Context, generation: Long): Boolean {
        val command = AccountSessionHolder.userProgressCommand.value
        val user = withContext(Dispatchers.IO) { command.makeRequest() }
        if (user == null) {
            ensureNotSuperseded(generation)
            synchronized(AccountSessionHolder.syncLock) { AccountSessionHolder._isSessionReady = false }
            return false
        }
        ensureNotSuperseded(generation)
        // The flag stays set while the session id is awaited.
        synchronized(AccountSessionHolder.syncLock) { AccountSessionHolder._isSessionReady = true }
        getSessionId(context, generation).awaitSessionId()
        synchronized(AccountSessionHolder.syncLock) { AccountSessionHolder._isSessionReady = false }
        return true
    }

    suspend fun getAutoUserWithRetry(context: Context) {
        val generation = beginTransition(AuthState.RETRYING)
        AccountSessionHolder.autoUserMutex.withLock {
            val session = AccountSessionHolder.Companion
            ensureNotSuperseded(generation)
            session.getAutoUser(context, generation, false)
        }
    }

    suspend fun fetchCurrentUser(): UserSession {
        val current = AccountSessionHolder.readyState.await() as ReadySessionState
        return UserSession(current.generation, current.userId, current.user as ParseUser)
    }

    suspend fun saveReaderSettings(key: String, value: String) {
        val state = AccountSessionHolder.readyState.await() as ReadySessionState
        val account = Account2(state.userId, state.generation)
        try {
            val job = AccountSessionHolder.scope.launch {
                AccountSessionHolder.uploadReaderSettings(account, key, value)
            }
            job.join()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            AppLogger.error("PUser", "reader settings save failed", e)
        }
    }
}
