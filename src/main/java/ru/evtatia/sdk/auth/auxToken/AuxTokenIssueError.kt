/*
 * Wraps a Failure as the error case of aux token issuing.
 */
package ru.evtatia.sdk.auth.auxToken

import ru.evtatia.sdk.auth.api.model.Failure

internal data class AuxTokenIssueError(val failure: Failure) : AuxTokenIssueResult() {
    override fun toString(): String = "AuxTokenIssueFailed(failure=$failure)"
}
