package ru.evtatia.sdk.auth.router

import kotlinx.serialization.Serializable
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.deserializer.WrappedOffsetDateTime

/**
 * Sealed, so every route is declared in this package and module and a when over routes can be
 * exhaustive; routes carry their screen arguments as serializable data.
 */
sealed interface AuthRoute {

    /**
     * Email confirm screen
     *
     * @property processId identifier of confirmation process
     * @property expireAt when process expire at
     * @property email current email value
     * @property nextResendFrom when user can request next confirmation
     */
    @Serializable
    data class EmailConfirm(
        val processId: String,
        val processType: ProcessType,
        val expireAt: WrappedOffsetDateTime,
        val email: String,
        val nextResendFrom: WrappedOffsetDateTime,
        val secretLength: Int = 6,
        val isCurrentUserAccountEmail: Boolean = false,
        override val isAddedToBackStack: Boolean = true
    ) : AuthRoute

}
