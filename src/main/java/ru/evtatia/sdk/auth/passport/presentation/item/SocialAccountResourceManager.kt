package ru.evtatia.sdk.auth.passport.presentation.item

import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.api.account.model.SocialAccount
import ru.evtatia.sdk.auth.api.account.socialAccount.model.OauthServiceProvider

/**
 * The passport's social-account rows: SBER, VK and ESIA in that order, each with its logo, name and the unlink or
 * link action as the account has it bound or not, kept to the providers available (none where that list is null).
 */
object SocialAccountResourceManager {
    fun createList(
        socialAccounts: List<SocialAccount>,
        availableSocialAccounts: List<OauthServiceProvider>?,
    ): List<SocialAccountListItem> = listOf(
        item(socialAccounts, OauthServiceProvider.SBER, R.drawable.ic_sber_logo, R.string.auth_social_account_name_sber_id),
        item(socialAccounts, OauthServiceProvider.VK, R.drawable.ic_vk_logo, R.string.auth_social_account_name_vk_id),
        item(socialAccounts, OauthServiceProvider.ESIA, R.drawable.ic_esia_logo, R.string.auth_social_account_name_esia),
    ).filter { availableSocialAccounts != null && availableSocialAccounts.contains(it.oauthService) }

    private fun item(socialAccounts: List<SocialAccount>, provider: OauthServiceProvider, icon: Int, title: Int): SocialAccountListItem {
        val linked = socialAccounts.any { it.service == provider }
        val action = if (linked) {
            R.string.auth_passport_profile_social_account_unlink_action
        } else {
            R.string.auth_passport_profile_social_account_link_action
        }
        return SocialAccountListItem(provider, linked, icon, title, action)
    }
}
