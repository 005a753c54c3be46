package fenbenor.me.services

import android.content.Context
import android.provider.Settings
import com.parse.ParseException
import com.parse.ParseUser
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import fenbenor.me.services.AccountStore
import unnamed.AppLog
import unnamed.AutoUser
import unnamed.SignInContext
import unnamed.SignUpStatus
import unnamed.UserApi
import unnamed.UserSnapshot
import fenbenor.me.core.GetAutoUserError
import fenbenor.me.core.GetAutoUserErrorFailSignUp

class AccountDeletionManager {

    suspend fun ensureAutoUser(
        context: Context,
        s: Long,
        onlyForBackup: Boolean
    ) {
        warnIfSuperseded(s)
        try {
            val accountState = autoUserStore()
            if (accountState.load() == null) {
                val credentials = userStorage()
                if (credentials.prefs.contains("linkedInKey") || credentials.sessionCount() > 1) {
                    val deviceId =
                        Settings.Secure.getString(context.contentResolver, "android_id")
                    val customUserName =
                        deviceId + userStorage().xValue()
                    try {
                        val customUser = withContext(SignInContext) {
                            ParseUser.logIn(customUserName, customUserName + "_pass")
                        }
                        warnIfSuperseded(s)
                        autoUserStore().save(
                            AutoUser(
                                UUID.randomUUID().toString(),
                                customUserName,
                                customUserName + "_pass",
                                customUser.objectId,
                                true,
                                false
                            )
                        )
                        onAutoUserLoggedIn(context)
                        ensureSession(s, customUser.objectId, checkCredentials = false, forceSignUp = true)
                        return
                    } catch (e: ParseException) {
                        // 101: no user with this device-based name, fall back to a regular sign-in
                        if (e.code != 101) {
                            throw e
                        }
                        signInSession(context, s)
                    }
                } else {
                    signInSession(context, s)
                }
            } else {
                signInSession(context, s)
            }
        } catch (th: ParseException) {
            if (onlyForBackup) {
                throw th
            }
            reportFailure(
                sessionId = s,
                error = if (th.code == 100) GetAutoUserError(th, null) else GetAutoUserErrorFailSignUp(th, null),
                action = { retrySignUp(context) }
            )
        }
    }

    suspend fun fetchUserState(): UserSnapshot {
        val result = AccountStore.userState.current()
        return UserSnapshot(
            result.userId,
            result.sessionToken,
            result.user as ParseUser?
        )
    }

    suspend fun performSync(context: Context, sessionId: Long): Boolean {
        val value = AccountStore.backupStore.value
        val backup = withContext(Dispatchers.IO) { value.fetch() }
        if (backup == null) {
            warnIfSuperseded(sessionId)
            synchronized(AccountStore.syncLock) {
                AccountStore.isSyncing = false
            }
            return false
        }
        warnIfSuperseded(sessionId)
        synchronized(AccountStore.syncLock) {
            AccountStore.isSyncing = true
        }
        val syncSources = createSyncSources(context, sessionId)
        syncSources.start()
        synchronized(AccountStore.syncLock) {
            AccountStore.isSyncing = false
        }
        return true
    }

    suspend fun retrySignUp(context: Context) {
        val t = beginTransition(SignUpStatus.RETRYING)
        val repeatCount = AccountStore.signUpMutex
        repeatCount.lock()
        try {
            warnIfSuperseded(t)
            AccountStore.Companion.ensureAutoUser(context, t, false)
        } finally {
            repeatCount.unlock(null)
        }
    }

    suspend fun loadSettings()  {
        val result = AccountStore.userState.current()
        val i = launchSessionTask(result) { _, _ -> }
        i.join()
    }

    suspend fun saveReaderSettings(playbackSpeed: String, fontSize: String) {
        val result = AccountStore.userState.current()
        val postEntity = UserApi(result.sessionToken, result.userId)
        try {
            val job = AccountStore.scope.launch {
                postEntity.saveReaderSettings(playbackSpeed, fontSize)
            }
            job.join()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            AppLog.error("PUser", "reader settings save failed", e)
        }
    }
}
