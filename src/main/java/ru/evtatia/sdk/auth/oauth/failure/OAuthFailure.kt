package ru.evtatia.sdk.auth.oauth.failure

/** The social sign-in failure screen's one state (ResultMapper starts it and maps it to the screen's content). */
object OAuthFailure {
    @JvmField
    val instance: OAuthFailure = this
}
