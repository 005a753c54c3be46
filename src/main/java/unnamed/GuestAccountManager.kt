package unnamed

import com.parse.ParseUser
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

// GuestAuthenticator (another version of UserSessionResolver) under its own names: the stored guest
// credentials are GuestIdentity, kept by GuestCredentialStore.

typealias GuestAccountManager = GuestCredentialStore
typealias Credentials = GuestIdentity

/** Sign-up was started with these credentials, so logging in with them is tried first. */
val GuestIdentity.canCreate: Boolean get() = isCreated

/** The guest comes from the current first-run flow. */
val GuestIdentity.isFreshGuest: Boolean get() = isNewGuest

/** The stored guest credentials, or new ones (kept at once) when none are stored. */
fun fetchGuestCredentials(store: GuestCredentialStore): GuestIdentity = store.read() ?: store.createCredentials()

suspend fun GuestCredentialStore.saveCredentials(identity: GuestIdentity) = saveAsync(identity)

/** Logs the guest in with its username and password (blocking: call it off the main thread). */
fun loginGuest(credentials: GuestIdentity): ParseUser = ParseUser.logIn(credentials.username, credentials.password)

/** Signs the new guest user up (blocking: call it off the main thread). */
fun signUpGuest(user: ParseUser) = user.signUp()

/** The IO dispatcher, as the state machines read it. */
object yk3 {
    @JvmStatic
    val d: CoroutineContext get() = Dispatchers.IO
}
