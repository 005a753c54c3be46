package ru.evtatia.sdk.auth.oauth.notFound

/**
 * The "account not found" screen's store states, as its state mapper (ResultMapper) reads them: nothing running,
 * the login running, or the enrolment running.
 */
sealed class OAuthNotFoundEvent
