// What the sign-in flow carries from its start to the screens that read it: the link status an OAuth provider's
// sign-in gave (the phone screen shows its account-created notice), whether the login is forced, and whether the
// signed-in account has an e-mail (the passport's state mapper records it).
package ru.evtatia.sdk.auth

data class ResultData(
    val oauthLinkStatus: OauthResult.OauthLinkStatus? = null,
    val forceLogin: Boolean? = null
) {
    var userHasEmail: Boolean = false
}
