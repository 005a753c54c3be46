// The auth server's calls the sign-in flow makes, as Parse cloud functions: a recovery request, a
// code sent to an e-mail, its check, and a new password after recovery. Each runs off the main thread.
package unnamed.authflow

import com.parse.ParseCloud
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** A recovery that was started: the e-mail its code went to. */
class RecoveryResult(@JvmField val email: String)

object AuthApi {
    private suspend fun <T> call(name: String, params: Map<String, Any?>): T =
        withContext(Dispatchers.IO) { ParseCloud.callFunction<T>(name, params) }

    /** Starts a recovery for a login or e-mail; the server answers with the e-mail the code went to. */
    @JvmStatic suspend fun requestRecovery(login: String): RecoveryResult {
        val answer = call<Map<String, Any?>>("requestRecovery", mapOf("login" to login))
        return RecoveryResult(answer["email"] as String? ?: login)
    }

    @JvmStatic suspend fun requestCode(email: String, mode: CodeMode) {
        call<Any?>("requestCode", mapOf("email" to email, "mode" to mode.name.lowercase()))
    }

    /** Whether code is the one sent to email for mode. */
    @JvmStatic suspend fun verifyCode(email: String, code: String, mode: CodeMode): Boolean =
        call<Any?>("verifyCode", mapOf("email" to email, "code" to code, "mode" to mode.name.lowercase())) == true

    @JvmStatic suspend fun resetPassword(email: String, code: String, password: String) {
        call<Any?>("resetPassword", mapOf("email" to email, "code" to code, "password" to password))
    }
}
