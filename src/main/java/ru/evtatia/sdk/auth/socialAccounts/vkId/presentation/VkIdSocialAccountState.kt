// Names of the sign-in part: the VK ID account binding's body (VkIdSocialAccountContent, another
// version's form of the VK ID screen) names its state VkIdSocialAccountState and draws only Loading, the state the
// binding is in while VK ID runs (this version's VkIdUiState.Progress; a typealias cannot give that the name Loading).
package ru.evtatia.sdk.auth.socialAccounts.vkId.presentation

/** The VK ID account binding's state as its body draws it. */
sealed interface VkIdSocialAccountState {
    /** VK ID runs; the binding shows the loading screen. */
    data object Loading : VkIdSocialAccountState
}
