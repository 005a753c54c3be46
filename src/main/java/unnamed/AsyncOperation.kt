package unnamed

import com.parse.ParseUser
import kotlin.coroutines.Continuation

/** The log-in that [AuthService.execute] runs: the Parse user logs in with [provider]'s auth data [params]. */
class AsyncOperation(val provider: AuthMethod, val params: Map<String, String>, completion: Continuation<*>?, val arity: Int) {
    suspend fun run(): ParseUser = ParseUser.logInWithInBackground(provider.authType, params).await()
}
