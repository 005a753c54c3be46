/*
 * Event that starts login for the process named by the given processId string.
 */
package ru.evtatia.sdk.auth.oauth.notFound

internal data class StartLogin(val processId: String): OauthNotFoundEvent()
