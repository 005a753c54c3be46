/*
 * Action asking to load authorization info; client id is required here.
 */
package ru.evtatia.sdk.auth.auxToken

internal data class LoadAuxAuthorizationInfo(
    val token: String,
    val scopes: List<String>,
    val authCenterClientId: String
) : AuxTokenAction()
