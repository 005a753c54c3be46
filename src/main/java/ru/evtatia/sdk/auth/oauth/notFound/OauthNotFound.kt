// The "account not found" screen's contract as its controller names it: its store's states (OAuthNotFoundEvent's),
// the user's actions (OauthNotFoundEvent's StartRegistration and StartLogin) and the effects that its logic tells
// the screen (OauthNotFoundAction's ShowFailure and next steps).
package ru.evtatia.sdk.auth.oauth.notFound

object OauthNotFound {
    sealed interface State

    sealed interface Action

    sealed interface Effect
}
