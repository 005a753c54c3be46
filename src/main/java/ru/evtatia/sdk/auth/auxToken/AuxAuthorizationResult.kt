package ru.evtatia.sdk.auth.auxToken

/**
 * The answer of the aux authorization information request: the account and the application asking, or a failure.
 */
internal sealed class AuxAuthorizationResult
