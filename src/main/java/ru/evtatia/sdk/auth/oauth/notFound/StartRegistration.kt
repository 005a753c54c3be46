/*
 * Event that starts registration for the process named by the given processId string.
 */
package ru.evtatia.sdk.auth.oauth.notFound

internal data class StartRegistration(val processId: String): OauthNotFoundEvent()
