package ru.evtatia.sdk.auth.finishing.success.presentation

import ru.evtatia.sdk.auth.api.model.ApplicationInfo

sealed interface AuthFinishingSuccessUiState {

    data class Content(val applicationInfo: ApplicationInfo) : AuthFinishingSuccessUiState

    /**
     * Both errors expose failure. ErrorAccount also carries an access token.
     */
    sealed interface Error : AuthFinishingSuccessUiState {
        val failure: String

        data class ErrorAcquire(
            override val failure: String
        ): Error

        data class ErrorAccount(
            val accessToken: String,
            override val failure: String
        ): Error
    }

    /**
     * Progress holds no data, so one object serves every loading state.
     */
    data object Progress : AuthFinishingSuccessUiState

}
