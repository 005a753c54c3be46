/*
 * Pairs an OAuth service provider with a title that defaults to null, so a SocialAccount can be
 * built from the provider alone.
 */
package ru.evtatia.sdk.auth.api.registrationV2.api.model

import ru.evtatia.sdk.auth.api.account.socialAccount.model.OauthServiceProvider
import unnamed.JsonName

data class SocialAccount(
    @JsonName("service")
    val service: OauthServiceProvider,
    @JsonName("title")
    val title: String? = null
)
