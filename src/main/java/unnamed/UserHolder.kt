package unnamed

import com.parse.ParseUser
import kotlin.system.exitProcess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The developer settings' "remove user" step (built in DevSettingsFragment.onStart as
 * UserHolder(1, 0, null); ClickDispatcher code 2 asks to confirm it, "This will remove current user
 * from server, and quit the app."): kind 0 deletes the current user on the server, logs out and
 * quits. The shrinker merged other lambdas under this name; only kind 0 is known.
 */
class UserHolder(val arity: Int, val kind: Int, val captured: Any?) {

    suspend fun invoke() {
        when (kind) {
            0 -> {
                val user = ParseUser.getCurrentUser()
                if (user != null) {
                    withContext(Dispatchers.IO) { user.delete() }
                    ParseUser.logOut()
                }
                exitProcess(0)
            }
            else -> throw NotImplementedError("lost: UserHolder kind $kind")
        }
    }
}
