package ru.evtatia.sdk.auth.router

import kotlinx.serialization.Serializable
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.account.socialAccount.model.BindSocialAccountResult
import ru.evtatia.sdk.auth.api.model.ApplicationInfo

/**
 * Describes available auth module routes
 */
interface AuthRoute {

    /**
     * Each route must state whether it is added to the back stack.
     */
    val isAddedToBackStack: Boolean

    /**
     * Only processId and processType are required; kotlinx.serialization fills any missing
     * optional field with its default when decoding.
     */
    @Serializable
    data class AuthFinishingSuccess(val processId: String,
                                    val processType: ProcessType,
                                    val accessToken: String = "",
                                    val bindSocialAccountResult: BindSocialAccountResult? = null,
                                    val applicationInfo: ApplicationInfo? = null,
                                    override val isAddedToBackStack: Boolean = true) : AuthRoute
}
