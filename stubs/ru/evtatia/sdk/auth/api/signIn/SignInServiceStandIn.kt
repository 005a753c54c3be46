// Stand-in for the sign-in service (the service is not rebuilt): it starts each sign-in process at its first step, the
// login entry (a process id of its own), and knows no account, so it refuses every identifier, and every access token's account, as an
// unknown account (ErrorAccountNotFound) and signs nobody in. It knows no QR code's information, no accept and no
// decline (IllegalParametersFailure). Its clock is this machine's.
package ru.evtatia.sdk.auth.api.signIn

import java.util.UUID
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.api.Process
import ru.evtatia.sdk.auth.api.login.LoginRepository
import ru.evtatia.sdk.auth.api.login.method.LoginEnterIdentifierErrorResponse
import ru.evtatia.sdk.auth.api.login.method.LoginEnterIdentifierRequest
import ru.evtatia.sdk.auth.api.login.method.LoginEnterIdentifierResponse
import ru.evtatia.sdk.auth.api.login.model.LoginProcessEnterIdentifier
import ru.evtatia.sdk.auth.api.account.model.UserAccount
import ru.evtatia.sdk.auth.api.model.ErrorAccountNotFound
import ru.evtatia.sdk.auth.api.model.FeatureFailure
import ru.evtatia.sdk.auth.api.model.IllegalParametersFailure
import ru.evtatia.sdk.auth.api.serverTime.ServerTimeRepository

class SignInServiceStandIn : f, LoginRepository, ServerTimeRepository {
    override suspend fun a(processId: String): Result<Unit> = Result.failure(IllegalParametersFailure(listOf("processId")))

    override suspend fun b(authSignature: String): Result<f.Info> =
        Result.failure(IllegalParametersFailure(listOf("authSignature")))

    override suspend fun c(processId: String): Result<Unit> = Result.failure(IllegalParametersFailure(listOf("processId")))

    /** The start of the config's sign-in process: its login entry, open for [PROCESS_MINUTES]. */
    suspend fun startProcess(config: Config, forceLoad: Boolean): Result<Process> = Result.success(
        LoginProcessEnterIdentifier(UUID.randomUUID().toString(), getCurrentDateTime().plusMinutes(PROCESS_MINUTES), false)
    )

    override suspend fun enterIdentifier(processId: String, request: LoginEnterIdentifierRequest): Result<LoginEnterIdentifierResponse> =
        Result.success(LoginEnterIdentifierErrorResponse(ErrorAccountNotFound))

    /** The account that [accessToken] signs in: none is known. */
    suspend fun getAccount(accessToken: String?): Result<UserAccount> = Result.failure(FeatureFailure(ErrorAccountNotFound))

    override suspend fun getCurrentDateTime(): OffsetDateTime = OffsetDateTime.now()

    private companion object {
        const val PROCESS_MINUTES = 15L
    }
}
