/*
 * Defines the three shapes the success screen can take: loaded content with the application info,
 * a progress placeholder, and errors that each carry a failure text. The mapping function turns
 * the store's state into one of these, and since the store has a single state, it only ever yields
 * Progress.
 */
package ru.evtatia.sdk.auth.finishing.success.presentation

import ru.evtatia.sdk.auth.api.model.ApplicationInfo
import ru.evtatia.sdk.auth.finishing.success.AuthFinishingSuccess
import ru.evtatia.sdk.auth.finishing.success.FinishingSuccessState
import ru.evtatia.sdk.auth.utils.ResourceMapper

sealed interface AuthFinishingSuccessUiState {

    data class Content(val applicationInfo: ApplicationInfo) : AuthFinishingSuccessUiState

    sealed interface Error : AuthFinishingSuccessUiState {
        val failure: String

        data class ErrorAcquire(
            override val failure: String
        ): Error

        /**
         * Unlike ErrorAcquire, this error also holds an access token next to its failure text.
         */
        data class ErrorAccount(
            val accessToken: String,
            override val failure: String
        ): Error
    }

    data object Progress : AuthFinishingSuccessUiState

}

/** The store's state as the screen shows it: its first state, before anything is loaded, is the progress. */
@Suppress("UNUSED_PARAMETER")
internal fun AuthFinishingSuccess.State.mapToUiState(resourceMapper: ResourceMapper): AuthFinishingSuccessUiState = when (this) {
    FinishingSuccessState -> AuthFinishingSuccessUiState.Progress
}
