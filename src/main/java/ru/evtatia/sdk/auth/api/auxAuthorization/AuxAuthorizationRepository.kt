package ru.evtatia.sdk.auth.api.auxAuthorization

import ru.evtatia.sdk.auth.api.auxAuthorization.model.AuxToken
import ru.evtatia.sdk.auth.api.model.ApplicationInfo

/** The aux-authorization requests: a token for another application, and what that application asks for. */
interface AuxAuthorizationRepository {
    suspend fun auxAuthorization(clientId: String, scope: List<String>, pkceCodeChallenge: String): Result<AuxToken>

    suspend fun auxAuthorizationInfo(clientId: String, scope: List<String>, pkceCodeChallenge: String): Result<ApplicationInfo>
}
