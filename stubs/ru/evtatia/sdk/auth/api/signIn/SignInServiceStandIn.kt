// Stand-in for the sign-in service's QR sign-in calls (the service is not rebuilt): it knows no process, so it refuses
// every QR code's information, every accept and every decline with IllegalParametersFailure.
package ru.evtatia.sdk.auth.api.signIn

import ru.evtatia.sdk.auth.api.model.IllegalParametersFailure

class SignInServiceStandIn : f {
    override suspend fun a(processId: String): Result<Unit> = Result.failure(IllegalParametersFailure(listOf("processId")))

    override suspend fun b(authSignature: String): Result<f.Info> =
        Result.failure(IllegalParametersFailure(listOf("authSignature")))

    override suspend fun c(processId: String): Result<Unit> = Result.failure(IllegalParametersFailure(listOf("processId")))
}
