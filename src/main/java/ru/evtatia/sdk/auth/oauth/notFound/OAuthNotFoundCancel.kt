package ru.evtatia.sdk.auth.oauth.notFound

/** The "account not found" screen while the enrolment runs (its enrol button shows progress). */
object OAuthNotFoundCancel : OAuthNotFoundEvent() {
    @JvmField
    val instance: OAuthNotFoundCancel = this
}
