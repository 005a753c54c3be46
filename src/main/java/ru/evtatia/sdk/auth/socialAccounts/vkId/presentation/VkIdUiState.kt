package ru.evtatia.sdk.auth.socialAccounts.vkId.presentation

/** The VK ID binding screen: in progress while the VK ID sign-in runs. */
sealed interface VkIdUiState {
    data object Progress : VkIdUiState

    companion object {
        /** The state the screen starts in. */
        @JvmField val initial: VkIdUiState = Progress
    }
}

/** The screen's state as it is drawn: VK ID runs until the binding ends. */
@Suppress("UNUSED_PARAMETER")
internal fun mapToUiState(state: ru.evtatia.sdk.auth.socialAccounts.vkId.VkId.State): VkIdUiState = VkIdUiState.Progress
