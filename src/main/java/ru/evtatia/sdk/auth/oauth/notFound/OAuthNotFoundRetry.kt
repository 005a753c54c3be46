package ru.evtatia.sdk.auth.oauth.notFound

/** The "account not found" screen while the login runs (its login button shows progress). */
object OAuthNotFoundRetry : OAuthNotFoundEvent() {
    @JvmField
    val instance: OAuthNotFoundRetry = this
}
