/*
 * Defines the serializable destinations of the QR auth flow: success, failure with optional
 * details, and an info screen for a process id.
 */
package ru.evtatia.sdk.auth.qrAuth.navigation

import kotlinx.serialization.Serializable
import ru.evtatia.sdk.auth.api.model.Failure

@Serializable
public sealed interface QrAuthRoute {
    @Serializable
    public data object AuthSuccess : QrAuthRoute

    /**
     * The failure defaults to null, so this route can be built without any error details.
     */
    @Serializable
    public data class AuthFailure(
        public val failure: Failure? = null,
    ) : QrAuthRoute

    @Serializable
    public data class AuthInfo(
        public val processId: String,
    ) : QrAuthRoute
}
