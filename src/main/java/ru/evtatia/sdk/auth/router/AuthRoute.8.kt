package ru.evtatia.sdk.auth.router

import kotlinx.serialization.Serializable
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.deserializer.WrappedOffsetDateTime

sealed interface AuthRoute {

    /**
     * Can affect backstack
     */
    val isAddedToBackStack: Boolean

    /**
     * Only processId and processType are required; by default this route is added to the back
     * stack.
     */
    @Serializable
    data class PasswordCreate(
        val processId : String,
        val processType : ProcessType,
        val expireAt : WrappedOffsetDateTime? = null,
        val isEmailSet : Boolean = false,
        override val isAddedToBackStack: Boolean = true,
    ) : AuthRoute
}
