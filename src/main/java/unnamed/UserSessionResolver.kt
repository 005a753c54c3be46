/*
 * Returns a signed-in ParseUser for a stored guest credential. It tries the current session first,
 * then a login, then a sign-up. Each result is checked, its object id is saved back to the store,
 * and after a login or sign-up guestPolicy is told whether the user is new. Failures in the policy
 * are swallowed, and Parse errors other than the handled codes propagate.
 */
package unnamed

import com.parse.ParseException
import com.parse.ParseUser
import kotlinx.coroutines.withContext

class UserSessionResolver(
    private val sessionStore: GuestCredentialStore,
    private val guestPolicy: (ParseUser, Boolean) -> Unit
) {
    suspend fun resolveSession(): ParseUser {
        // Reads the stored guest on the IO dispatcher, creating credentials when none are stored.
        var storedGuest = withContext(IoDispatcher.io) { sessionStore.read() ?: sessionStore.createCredentials() }
        val currentUser = ParseUser.getCurrentUser()

        if (currentUser != null) {
            // The current session is reused only if its username matches the stored guest.
            if (currentUser.username == storedGuest.username) {
                validateGuestIdentity(storedGuest, currentUser)
                val verifiedGuest = storedGuest.withObjectId(currentUser.objectId)
                sessionStore.saveAsync(verifiedGuest)
                return currentUser
            }
        }

        // isCreated is set before any sign-up, so credentials that may already exist on the server
        // are logged into first.
        if (storedGuest.isCreated) {
            try {
                val createdUser = withContext(WorkDispatcher.instance) {
                    ParseUser.logIn(storedGuest.username, storedGuest.password)
                }
                validateGuestIdentity(storedGuest, createdUser)
                val verifiedGuest = storedGuest.withObjectId(createdUser.objectId)
                sessionStore.saveAsync(verifiedGuest)
                runCatching {
                    guestPolicy.invoke(createdUser, false)
                }
                return createdUser
            } catch (exception: ParseException) {
                // OBJECT_NOT_FOUND with no recorded object id means an earlier sign-up may never
                // have reached the server, so it falls through to sign up again.
                if (storedGuest.objectId != null || exception.code != ParseException.OBJECT_NOT_FOUND) {
                    throw exception
                }
            }
        }

        // Persisting isCreated before the request makes a later call try a login if this sign-up
        // is interrupted.
        storedGuest = GuestIdentity(
            storedGuest.key,
            storedGuest.username,
            storedGuest.password,
            storedGuest.objectId,
            true,
            storedGuest.isNewGuest
        )
        sessionStore.saveAsync(storedGuest)
        val signUpUser = ParseUser()
        signUpUser.username = storedGuest.username
        signUpUser.password = storedGuest.password

        try {
            withContext(WorkDispatcher.instance) {
                signUpUser.signUp()
            }
        } catch (exception: ParseException) {
            // USERNAME_TAKEN means these credentials already exist, so it logs in and reports the
            // user as not new.
            if (exception.code != ParseException.USERNAME_TAKEN) {
                throw exception
            }

            val createdUser = withContext(WorkDispatcher.instance) {
                ParseUser.logIn(storedGuest.username, storedGuest.password)
            }
            validateGuestIdentity(storedGuest, createdUser)
            val verifiedGuest = storedGuest.withObjectId(createdUser.objectId)
            sessionStore.saveAsync(verifiedGuest)
            runCatching {
                guestPolicy.invoke(createdUser, false)
            }
            return createdUser
        }

        validateGuestIdentity(storedGuest, signUpUser)
        val verifiedGuest = storedGuest.withObjectId(signUpUser.objectId)
        sessionStore.saveAsync(verifiedGuest)
        runCatching {
            guestPolicy.invoke(signUpUser, true)
        }
        return signUpUser
    }

    companion object {
        private fun validateGuestIdentity(
            storedGuest: GuestIdentity,
            currentUser: ParseUser
        ) {
            val objectId = currentUser.objectId
            val usernameMatches = storedGuest.username == currentUser.username
            val validId = !objectId.isNullOrBlank()
            val expectedId = storedGuest.objectId
            // A missing id, a different username or an id unlike the recorded one is only logged,
            // and the caller still proceeds.
            if (!validId || !usernameMatches || (expectedId != null && currentUser.objectId != expectedId)) {
                LogHolder.Log2.error("Unexpected guest identity")
                return
            }

            // A new guest with no recorded id should have a blank properties.age_bin.
            if (expectedId == null && storedGuest.isNewGuest) {
                val firstPollBin =
                    currentUser.getJSONObject("properties")?.opt("age_bin") as? String

                if (!firstPollBin.isNullOrBlank()) {
                    LogHolder.Log2.error("A newly created guest must have an empty first poll")
                }
            }
        }
    }
}
