package ru.evtatia.sdk.auth.oauth.notFound

/**
 * What the "account not found" screen's logic tells the screen: show a failure, or go on to the next step of the
 * registration or of the sign-in process.
 */
internal sealed class OauthNotFoundAction : OauthNotFound.Effect
