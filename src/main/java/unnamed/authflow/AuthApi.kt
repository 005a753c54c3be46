// The auth server's calls the sign-in flow makes, through ParseCloudApi's cloud calls: a recovery request
// (requestPasswordReset), a code sent to an e-mail (checkUser, sendEmailOTP), its check (verifyEmailOTP), and a
// new password after recovery. Each runs off the main thread.
package unnamed.authflow

import com.parse.ParseCloud
import com.parse.ParseException
import fenbenor.me.core.AppError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.ParseCloudApi

/** A recovery that was started: the e-mail its code went to. */
class RecoveryResult(@JvmField val email: String)

object AuthApi {
    private suspend fun <T> call(name: String, params: Map<String, Any?>): T =
        withContext(Dispatchers.IO) { ParseCloud.callFunction<T>(name, params) }

    /** A server failure as its ParseException (whose code the flow tells apart), not the app error that wraps it. */
    private suspend fun <T> parseFailure(block: suspend () -> T): T = try {
        withContext(Dispatchers.IO) { block() }
    } catch (e: AppError) {
        throw e.cause as? ParseException ?: e
    }

    /** Starts a recovery for a login or e-mail; the server answers with the e-mail the code went to. */
    @JvmStatic suspend fun requestRecovery(login: String): RecoveryResult =
        RecoveryResult(parseFailure { ParseCloudApi.requestPasswordReset(login) }.email)

    /** Sends a code to email; for a new account or a changed e-mail, one that a user has fails with EMAIL_TAKEN. */
    @JvmStatic suspend fun requestCode(email: String, mode: CodeMode) = parseFailure {
        if (mode != CodeMode.RECOVERY && ParseCloudApi.checkUserExists(email).exists) {
            throw ParseException(ParseException.EMAIL_TAKEN, "Account already exists for this e-mail.")
        }
        ParseCloudApi.sendEmailOtp(email)
    }

    /** Whether code is the one sent to email (a refused code is false, other failures are thrown). */
    @JvmStatic suspend fun verifyCode(email: String, code: String, @Suppress("UNUSED_PARAMETER") mode: CodeMode): Boolean = try {
        parseFailure { ParseCloudApi.verifyEmailOtp(email, code) }
        true
    } catch (e: ParseException) {
        if (e.code == ParseException.SCRIPT_ERROR) false else throw e
    }

    @JvmStatic suspend fun resetPassword(email: String, code: String, password: String) {
        call<Any?>("resetPassword", mapOf("email" to email, "code" to code, "password" to password))
    }
}
