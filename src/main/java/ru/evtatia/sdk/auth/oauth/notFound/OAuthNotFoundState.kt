package ru.evtatia.sdk.auth.oauth.notFound

/**
 * The "account not found" screen's store states, as its state mapper (ResultMapper) reads them: nothing running,
 * the login running, or the enrolment running. (Declared here, beside the first state: a file named after it
 * would differ only in case from OauthNotFoundEvent.kt.)
 */
sealed class OAuthNotFoundEvent : OauthNotFound.State

/** The "account not found" screen's first state: neither the enrolment nor the login runs. */
object OAuthNotFoundState : OAuthNotFoundEvent() {
    @JvmField
    val instance: OAuthNotFoundState = this
}
