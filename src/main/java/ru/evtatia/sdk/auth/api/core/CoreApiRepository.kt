package ru.evtatia.sdk.auth.api.core

/** The sign-in API's core requests: the server's time, and this installation's identifier. */
interface CoreApiRepository {
    suspend fun getUnixTime(): Result<Long>

    fun getInstallationIdentifier(): Result<String>
}
