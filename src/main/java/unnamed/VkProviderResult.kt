package unnamed

import fenbenor.me.presentation.fragments.dialog.vkauth.VkAuthController

/** Where the VK ID sign-in of VkontakteAuthActivity stands (its view model's result flow). */
sealed interface VkProviderResult {
    /** Nothing has run in this view model yet: a recreated screen finds it so after process death. */
    data object RESTORED : VkProviderResult

    /** The sign-in was let through the guard and is being prepared. */
    data object Loading : VkProviderResult

    /** The sign-in is ready; [controller] opens it on a screen's lifecycle. */
    class Started(val controller: VkAuthController) : VkProviderResult

    /** VK ID signed the user in with the access [token]. */
    class Success(val token: String) : VkProviderResult

    /** The sign-in failed for [reason]. */
    class Failure(val reason: OAuthFailure) : VkProviderResult
}
