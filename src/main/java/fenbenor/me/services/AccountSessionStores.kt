package fenbenor.me.services

import android.content.Context
import android.content.SharedPreferences
import com.parse.ParseException
import com.parse.ParseUser
import fenbenor.me.core.AppError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import unnamed.AccountDeletionStorage
import unnamed.ClearReason
import unnamed.DeletionRecord
import unnamed.EpisodePaywallGate
import unnamed.SharedDataStore
import unnamed.archive
import unnamed.load
import unnamed.save
import unnamed.StoredAccount
import unnamed.generateAccountId

/*
 * The small stores of the account session, kept in the app's private preferences and files.
 */

/** A failed sign-in step with its retry, for the screens that offer one. */
class AuthFailure(val error: AppError, val retry: () -> Unit)

private fun openPrefs(context: Context, name: String): SharedPreferences =
    context.applicationContext.getSharedPreferences(name, Context.MODE_PRIVATE)

/** One stored account's credentials under [name]. */
class StoredAccountStore(context: Context, name: String) {
    private val prefs = openPrefs(context, "account_$name")

    fun load(): StoredAccount? {
        val json = JSONObject(prefs.getString("account", null) ?: return null)
        return StoredAccount(
            json.getString("id"),
            json.getString("username"),
            json.getString("password"),
            json.optString("userId").takeIf { it.isNotEmpty() },
            json.optBoolean("deviceBound"),
            json.optBoolean("migrated"),
        )
    }

    fun fetch(): StoredAccount? = load()

    fun save(account: StoredAccount) {
        val json = JSONObject()
            .put("id", account.id)
            .put("username", account.username)
            .put("password", account.password)
            .put("userId", account.userId ?: "")
            .put("deviceBound", account.deviceBound)
            .put("migrated", account.migrated)
        check(prefs.edit().putString("account", json.toString()).commit()) { "Could not save the account" }
    }

    fun clear() {
        prefs.edit().remove("account").commit()
    }
}

/** The stored guest account as the verification link reads it. */
object AccountState {
    fun read(): StoredAccount? = AccountStore.autoUsers.value.load()

    suspend fun refresh() {
        withContext(Dispatchers.IO) { AccountStore.autoUsers.value.load() }
    }
}

val StoredAccount.valid: Boolean get() = !migrated

/** The credentials of the guest that a deletion creates, kept until it has signed in. */
object GuestAccounts {
    fun loadPendingCredentials(): StoredAccount? = AccountStore.guestCredentials.value.load()

    fun createCredentials(): StoredAccount {
        val id = generateAccountId()
        val name = "guest_" + id.replace("-", "")
        val account = StoredAccount(id, name, generateAccountId(), null, true, false)
        AccountStore.guestCredentials.value.save(account)
        return account
    }
}

/**
 * Signs the guest in: with the stored guest account when there is one (unless [newGuestOnly], as
 * after a deletion), else with the pending guest credentials (made when there are none), which
 * become the stored guest account.
 */
class GuestAuthenticator(private val newGuestOnly: Boolean = false) {
    suspend fun signIn(): ParseUser = withContext(Dispatchers.IO) {
        val stored = if (newGuestOnly) null else AccountStore.autoUsers.value.load()
        if (stored != null) {
            try {
                return@withContext ParseUser.logIn(stored.username, stored.password)
            } catch (e: ParseException) {
                if (e.code != ParseException.OBJECT_NOT_FOUND) throw e
            }
        }
        val credentials = GuestAccounts.loadPendingCredentials() ?: GuestAccounts.createCredentials()
        val user = try {
            ParseUser.logIn(credentials.username, credentials.password)
        } catch (e: ParseException) {
            if (e.code != ParseException.OBJECT_NOT_FOUND) throw e
            ParseUser().apply {
                username = credentials.username
                setPassword(credentials.password)
                signUp()
            }
            requireNotNull(ParseUser.getCurrentUser())
        }
        AccountStore.autoUsers.value.save(credentials.copy(userId = user.objectId))
        AccountStore.guestCredentials.value.clear()
        user
    }
}

/* The episode paywall gate is cleared when the account changes. */
fun EpisodePaywallGate.clear(reason: ClearReason) = clearGate(reason)

fun EpisodePaywallGate.notifyChange(reason: ClearReason) = clearGate(reason)

/** The profile fields of the signed-in user. */
class UserProfile(val avatarURL: String?, val displayName: String?, val bio: String?) {
    var email: String? = null
    var birthday: java.util.Date? = null
    var sex: String? = null
}

/* The deletion record on disk: the journal's save, load and archive (AccountDeletionJournal.kt) under this copy's names. */
fun AccountDeletionStorage.writeBlocking(record: DeletionRecord) = save(record)

fun AccountDeletionStorage.readBlocking(): DeletionRecord? = load()

fun AccountDeletionStorage.archiveBlocking() = archive()
