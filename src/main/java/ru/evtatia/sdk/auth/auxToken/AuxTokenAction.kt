package ru.evtatia.sdk.auth.auxToken

/**
 * What the aux-token screen's logic takes in: load the authorization information or issue the token (for the
 * access token, scopes and client id), and the answers of those requests.
 */
internal sealed class AuxTokenAction : AuxTokenIssue.Action
