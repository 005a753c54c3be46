package ru.evtatia.sdk.auth.router

import kotlinx.serialization.Serializable

sealed interface AuthRoute {

    /**
     * Each route picks its own default: ConfirmationHelp stays off the back stack, AuthLoading
     * joins it.
     */
    val isAddedToBackStack: Boolean

    @Serializable
    data class ConfirmationHelp(
        val title: String,
        val description: String,
        override val isAddedToBackStack: Boolean = false
    ) : AuthRoute

    @Serializable
    data class AuthLoading(
        val isForcedRegistration: Boolean = false,
        override val isAddedToBackStack: Boolean = true
    ) : AuthRoute
}
