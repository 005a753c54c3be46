package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Another version's VK sign-in view model (SuspendBlock2 case 18): its screen state. Nothing in the tree
 * implements it (the built VK sign-in is vkauth's OAuthFlowHandler), so that body never runs.
 */
interface VkAuthViewModel {
    val uiState: MutableStateFlow<VkAuthUiState?>
}

/** The lost VK sign-in screen's states: signed in, or failed with [type]. */
sealed interface VkAuthUiState {
    data object Success : VkAuthUiState

    data class Failure(val type: AuthErrorType) : VkAuthUiState
}
