/*
 * Action reporting that loading aux authorization info failed with a Failure.
 */
package ru.evtatia.sdk.auth.auxToken

import ru.evtatia.sdk.auth.api.model.Failure

internal data class LoadAuxAuthorizationInfoFailed(
    val failure: Failure
) : AuxTokenAction()
