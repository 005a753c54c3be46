// What the sign-in flow carries from its start to the screens that read it: the link status an OAuth provider's
// sign-in gave (the phone screen shows its account-created notice) and whether the login is forced.
package ru.evtatia.sdk.auth

data class ResultData(
    val oauthLinkStatus: OauthResult.OauthLinkStatus? = null,
    val forceLogin: Boolean? = null
)
