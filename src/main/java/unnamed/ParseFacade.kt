package unnamed

import com.parse.ParseUser

/** The Parse calls the account session makes for sign-in steps that change the current user. */
object ParseFacade {
    /** Logs in again with the user's own name, so a wrong password fails. */
    fun verifyPassword(username: String, password: String): ParseUser = ParseUser.logIn(username, password)

    /** Logs in with the one-time code sent to the email, which the server takes as the password. */
    fun loginWithEmailOtp(email: String, code: String): ParseUser = ParseUser.logIn(email, code)

    fun clearCurrentUser() {
        ParseUser.logOut()
    }
}

/** The dispatcher the guest log-ins run on. */
object LoginDispatcher {
    @JvmField val instance = kotlinx.coroutines.Dispatchers.IO
}
