package unnamed

import com.parse.ParseUser

/*
 * Names AccountSession's sign-in and profile jobs use that no file declares: the user's A/B test
 * groups and their analytics event, the password-reset sender and the user lookup's result.
 */

/** The user's A/B test groups ("abtests" on the Parse user): test name to group. */
class AbTests(map: Map<*, *>) : Map<String, Any?> by @Suppress("UNCHECKED_CAST") (map as Map<String, Any?>) {
    val groups: Map<String, Any?> get() = this
}

/** The user's A/B test groups, or null when the user has none. */
fun ParseUser.getAbTests(): AbTests? =
    getJSONObject("abtests")?.let { json -> AbTests(json.keys().asSequence().associateWith { json.opt(it) }) }

/** The user is in [group] of the A/B test [test]; sent once for each test after a sign-up or sign-in. */
class AbTestEvent(group: String, test: String, @Suppress("UNUSED_PARAMETER") mask: Int) : AnalyticsBase(false, null, null, null, 127) {
    init {
        params.put(this.group, group)
        params.put(this.test, test)
    }

    override fun eventName(): String = "ABTest"
}

/** A user signed in (or, [isNewUser], signed up) with e-mail and password. */
class SignedInEvent(isNewUser: Boolean) : AnalyticsBase(false, null, null, null, 127) {
    init {
        params.put(newUser, isNewUser)
    }

    override fun eventName(): String = "sign in"
}

/** Sends a ready session's account e-mails through the app's cloud functions. */
class EmailSender(private val client: ParseCloudApi, @Suppress("UNUSED_PARAMETER") session: ReadySessionState) {
    /** Asks the server to mail [email] a password-reset link. */
    suspend fun sendPasswordReset(email: String) {
        client.requestPasswordReset(email)
    }
}

/** The server's answer to checkUser: whether the login is taken, and whether it may register. */
data class UserExistsResult(val canRegister: Boolean?, val exists: Boolean)
