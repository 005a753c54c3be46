/*
 * Action asking to issue an aux token; client id may be null.
 */
package ru.evtatia.sdk.auth.auxToken

internal data class IssueAuxToken(
    val token: String,
    val scopes: List<String>,
    val authCenterClientId: String?
) : AuxTokenAction()
