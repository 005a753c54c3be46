/*
 * Action reporting that issuing an aux token ended in a Failure.
 */
package ru.evtatia.sdk.auth.auxToken

import ru.evtatia.sdk.auth.api.model.Failure

internal data class AuxTokenIssueFailed(
    val failure: Failure
) : AuxTokenAction()
