/*
 * Returns a guest ParseUser by trying, in order, the current session, a login with saved
 * credentials, and a fresh sign-up. Credentials come from the GuestAccountManager. Each successful
 * path checks the user with validateGuestIdentity, which throws IllegalStateException on a
 * mismatch, and then saves the credentials with the user's objectId. After a login or sign-up,
 * transactionRunner is called with true only for a newly signed-up user, and runCatching swallows
 * its failures.
 */
package unnamed

import com.parse.ParseException
import com.parse.ParseUser
import kotlinx.coroutines.withContext

class GuestAuthenticator(
    val remoteSource: GuestAccountManager,
    val transactionRunner: (ParseUser, Boolean) -> Unit
) {
    suspend fun obtainGuestUser(): ParseUser {
        var credentials = withContext(yk3.d) {
            fetchGuestCredentials(remoteSource)
        }
        val currentUser = ParseUser.getCurrentUser()
        // The session is reused only when its username matches the saved one, and this path never
        // calls transactionRunner.
        if (currentUser != null && currentUser.username == credentials.username) {

            validateGuestIdentity(credentials, currentUser)
            remoteSource.saveCredentials(credentials.withObjectId(currentUser.objectId))
            return currentUser
        }

        // Login is tried only when canCreate is true. A validation error here is not a
        // ParseException, so it propagates instead of falling through to sign-up.
        credentials.takeIf { it.canCreate }?.let { knownCandidate ->
            try {
                val loggedInUser = withContext(cb9.c) {
                    loginGuest(knownCandidate)
                }
                validateGuestIdentity(knownCandidate, loggedInUser)
                remoteSource.saveCredentials(
                    knownCandidate.withObjectId(loggedInUser.objectId)
                )
                runCatching {
                    transactionRunner.invoke(loggedInUser, false)
                }
                return loggedInUser
            } catch (e: ParseException) {
                // Only a failed login (101) of a guest without a saved id falls through to sign-up
                val shouldRetrySignup =
                    knownCandidate.objectId != null || e.code != 101
                if (shouldRetrySignup) throw e
            }
        }
        // The flag is saved before the sign-up call, so the stored record stays marked even if
        // sign-up fails.
        credentials = credentials.copy(signupStarted = true)
        remoteSource.saveCredentials(credentials)

        val freshGuest = ParseUser().apply {
            username = credentials.username
            setPassword(credentials.password)
        }
        try {
            withContext(cb9.c) {
                signUpGuest(freshGuest)
            }
        } catch (e: ParseException) {
            // 202: the username is already taken, so log in with the saved credentials instead
            if (e.code != 202) throw e
            val existingGuest = withContext(cb9.c) {
                loginGuest(credentials)
            }
            validateGuestIdentity(credentials, existingGuest)
            remoteSource.saveCredentials(
                credentials.withObjectId(existingGuest.objectId)
            )
            // The runner gets false here because the 202 response means the account already
            // existed.
            runCatching {
                transactionRunner.invoke(existingGuest, false)
            }
            return existingGuest
        }
        validateGuestIdentity(credentials, freshGuest)
        remoteSource.saveCredentials(
            credentials.withObjectId(freshGuest.objectId)
        )
        runCatching {
            transactionRunner.invoke(freshGuest, true)
        }
        return freshGuest
    }

    companion object {
        fun validateGuestIdentity(
            credentials: Credentials,
            user: ParseUser
        ) {
            // For example, when the saved objectId is null, any non-blank server id with a
            // matching username passes; when an id is saved, it must equal the user's id.
            val identityValid = user.objectId?.isNotBlank() == true &&
                    user.username == credentials.username &&
                    (credentials.objectId == null || user.objectId == credentials.objectId)

            if (!identityValid) {
                error("Unexpected guest identity")
            }

            // opt returns null for a missing key, and the cast returns null for a value that is
            // not a String, so only a non-blank string fails this check.
            if (credentials.objectId == null && credentials.isFreshGuest) {
                val firstPoll = user.getJSONObject("properties")?.opt("age_bin") as? String
                if (!firstPoll.isNullOrBlank()) {
                    error("A newly created guest must have an empty first poll")
                }
            }
        }
    }
}
