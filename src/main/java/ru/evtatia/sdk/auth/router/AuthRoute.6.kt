package ru.evtatia.sdk.auth.router

import kotlinx.serialization.Serializable
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.deserializer.WrappedOffsetDateTime

@Serializable
sealed interface AuthRoute {

    val isAddedToBackStack: Boolean

    @Serializable
    data class LoginEnter(
        val processId: String,
        val processType: ProcessType,
        val expireAt: WrappedOffsetDateTime,
        val passwordRecoverySuccess: Boolean = false,
        override val isAddedToBackStack: Boolean = true,
    ) : AuthRoute

    @Serializable
    data class Nickname(
        val nickname: String? = null,
        override val isAddedToBackStack: Boolean = true,
    ) : AuthRoute
}
