// Stand-in for the sign-in SDK's shrunk QR sign-in calls (its code is not in the tree): nothing implements them, there is no server.
package ru.evtatia.sdk.auth.api.signIn

interface f {
    /** Accepts the QR sign-in process. */
    suspend fun a(processId: String): Result<Unit>

    /** The information on the process that the QR code opened. */
    suspend fun b(authSignature: String): Result<Info>

    /** Declines the QR sign-in process. */
    suspend fun c(processId: String): Result<Unit>

    class Info(val geolocation: String?, val ipAddress: String, val application: String?)
}
