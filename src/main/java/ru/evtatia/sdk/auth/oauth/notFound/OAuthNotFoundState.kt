package ru.evtatia.sdk.auth.oauth.notFound

/** The "account not found" screen's first state: neither the enrolment nor the login runs. */
object OAuthNotFoundState : OAuthNotFoundEvent() {
    @JvmField
    val instance: OAuthNotFoundState = this
}
