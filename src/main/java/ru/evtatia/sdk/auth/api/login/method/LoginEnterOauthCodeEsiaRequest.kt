/*
 * ESIA variant of the OAuth-code step: Gson writes code and state under those JSON names, and the
 * parent constructor fixes the provider to ESIA.
 */
package ru.evtatia.sdk.auth.api.login.method

import com.google.gson.annotations.SerializedName

import ru.evtatia.sdk.auth.api.account.socialAccount.model.OauthServiceProvider

internal data class LoginEnterOauthCodeEsiaRequest(
    @SerializedName("code") override val code: String,
    @SerializedName("state") val state: String
) : LoginEnterOauthCodeRequest(oauthServiceProvider = OauthServiceProvider.ESIA)
