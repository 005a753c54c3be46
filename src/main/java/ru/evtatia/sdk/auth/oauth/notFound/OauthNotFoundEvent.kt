package ru.evtatia.sdk.auth.oauth.notFound

/**
 * What the "account not found" screen's logic takes in: the user starts the login or the registration (for the
 * process id), and the answers of those requests.
 */
internal sealed class OauthNotFoundEvent : OauthNotFound.Action
