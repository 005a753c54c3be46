// The outcome of a sign-in through an OAuth provider, as the phone screen reads its link status: ACCOUNT_CREATED
// when the provider's sign-in made a new account (the screen then shows its account-created notice).
package ru.evtatia.sdk.auth

object OauthResult {
    enum class OauthLinkStatus { ACCOUNT_CREATED }
}
