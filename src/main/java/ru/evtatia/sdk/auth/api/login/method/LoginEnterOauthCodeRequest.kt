package ru.evtatia.sdk.auth.api.login.method

import ru.evtatia.sdk.auth.api.account.socialAccount.model.OauthServiceProvider

/**
 * The login step's OAuth code request (LoginApi.enterOauthCode's body): the provider the code comes from and the
 * code itself; each provider's request (LoginEnterOauthCodeEsiaRequest) fixes the provider and adds its fields.
 */
internal abstract class LoginEnterOauthCodeRequest(val oauthServiceProvider: OauthServiceProvider) {
    abstract val code: String
}
