package ru.evtatia.sdk.auth.auxToken

/**
 * The answer of the aux token request: the issued token, or a failure.
 */
internal sealed class AuxTokenIssueResult
