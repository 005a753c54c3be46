// The aux-token screen's contract as its controller names it: its store's states (the first, AuxTokenHolder), the
// user's action (issue the token: AuxTokenAction's IssueAuxToken) and the effect of a failed issue, which the screen
// shows as a notice.
package ru.evtatia.sdk.auth.auxToken

import ru.evtatia.sdk.auth.api.auxAuthorization.model.AuxTokenScope
import ru.evtatia.sdk.auth.api.model.Failure

object AuxTokenIssue {
    sealed interface State

    sealed interface Action {
        companion object {
            /** Issue the aux token for [accessToken] with its [scopes] to the client: the store's IssueAuxToken. */
            fun IssueAuxToken(accessToken: String, scopes: List<AuxTokenScope>, authCenterClientId: String): Action =
                ru.evtatia.sdk.auth.auxToken.IssueAuxToken(accessToken, scopes, authCenterClientId)
        }
    }

    sealed interface Effect {
        /** The token could not be issued: the screen shows [failure]. */
        data class AuxTokenIssueFailed(val failure: Failure) : Effect
    }
}
