package unnamed

import com.parse.ParseUser
import fenbenor.me.core.AppError
import fenbenor.me.services.AccountSession
import java.util.Date
import java.util.concurrent.ConcurrentHashMap

/** A failed account transition, for the screen that shows [error] and offers [retry]. */
data class FailureEvent(val error: AppError, val retry: suspend () -> Unit)

/**
 * The retry of a failed transition: it runs [retry] only while the session is still at the
 * generation the failure left it in, so a retry offered before another change does nothing.
 */
class TransitionFailureBlock(
    private val generation: Long,
    private val retry: suspend () -> Unit,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend () -> Unit {
    override suspend fun invoke() {
        if (AccountSession.sessionState.isCurrent(generation)) retry()
    }
}

/** The signed-in account changed; [isNewUser] tells a sign-up from a sign-in. */
data class AuthChangedEvent(val isNewUser: Boolean)

typealias LoginEvent = AuthChangedEvent

/** The profile fields of the ready user, as the profile screen shows and edits them. */
class ProfileFields(val avatarUrl: String?, val displayName: String?, val bio: String?) {
    var email: String? = null
    var birthday: Date? = null
    var sex: String? = null

    /** Puts each field that is set onto [user], under the keys the profile is read from. */
    fun applyTo(user: ParseUser) {
        avatarUrl?.let { user.put("avatarURL", it) }
        displayName?.let { user.put("displayName", it) }
        bio?.let { user.put("bio", it) }
        email?.let { user.put("email", it) }
        birthday?.let { user.put("birthday", it) }
        sex?.let { user.put("sex", it) }
    }
}

/** The serialized properties of each user that were changed here and not yet read back from the server. */
class PropertiesCache {
    val byUserId = ConcurrentHashMap<String, String>()
}
