// Stand-in for the sign-in service (the service is not rebuilt): it knows no process, so it refuses every QR code's
// information, every accept and every decline with IllegalParametersFailure, and starts no sign-in process
// (TechnicalFailure: the service is not there).
package ru.evtatia.sdk.auth.api.signIn

import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.api.Process
import ru.evtatia.sdk.auth.api.model.IllegalParametersFailure
import ru.evtatia.sdk.auth.api.model.TechnicalFailure

class SignInServiceStandIn : f {
    override suspend fun a(processId: String): Result<Unit> = Result.failure(IllegalParametersFailure(listOf("processId")))

    override suspend fun b(authSignature: String): Result<f.Info> =
        Result.failure(IllegalParametersFailure(listOf("authSignature")))

    override suspend fun c(processId: String): Result<Unit> = Result.failure(IllegalParametersFailure(listOf("processId")))

    /** The start of the config's sign-in process. */
    suspend fun startProcess(config: Config, forceLoad: Boolean): Result<Process> = Result.failure(TechnicalFailure())
}
