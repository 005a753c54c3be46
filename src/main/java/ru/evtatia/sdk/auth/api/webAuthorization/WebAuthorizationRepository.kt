package ru.evtatia.sdk.auth.api.webAuthorization

/** The web sign-in: the page that signs the user in to a web application and returns to redirectUri. */
interface WebAuthorizationRepository {
    suspend fun getLandingUrl(app: String, redirectUri: String): Result<String>
}
