// An aux token's requested scope under the name the aux-token issue controller gives it: the scopes are handed on
// as they are to the issue action (IssueAuxToken's scopes) and the repository's auxAuthorization, both strings.
package ru.evtatia.sdk.auth.api.auxAuthorization.model

typealias AuxTokenScope = String
