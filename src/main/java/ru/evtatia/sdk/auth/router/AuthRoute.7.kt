package ru.evtatia.sdk.auth.router

import kotlinx.serialization.Serializable
import ru.evtatia.sdk.auth.api.account.model.UserAccount
import ru.evtatia.sdk.auth.api.model.ProcessError

sealed interface AuthRoute {
    /**
     * Routes that don't override this are added to the back stack.
     */
    val isAddedToBackStack: Boolean
        get() = true

    @Serializable
    data object OauthFailure : AuthRoute {
        /**
         * Fixed at false, unlike the other routes, so this route is never added to the back stack.
         */
        override val isAddedToBackStack: Boolean get() = false
    }

    @Serializable
    data class OauthNotFound(
        val processId: String,
        val processError: ProcessError,
        override val isAddedToBackStack: Boolean = true
    ) : AuthRoute

    @Serializable
    data class PassportProfile(
        val account: UserAccount? = null,
        val processTypeCode: Int = -1,
        val successMessage: String? = null,
        override val isAddedToBackStack: Boolean = true
    ) : AuthRoute

}
