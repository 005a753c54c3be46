package ru.evtatia.sdk.auth.api.account.model

import ru.evtatia.sdk.auth.api.account.socialAccount.model.OauthServiceProvider

/**
 * The binding process's step that waits for the social service's OAuth code: the service to sign in with and the
 * parameters its sign-in is opened with (each service its own kind).
 */
data class ConnectSocialAccountEnterOAuthCode(
    val oauthService: OauthServiceProvider,
    val oauthCodeParameters: Any?
)
