/*
 * Carries a Failure as the failed aux authorization result.
 */
package ru.evtatia.sdk.auth.auxToken

import ru.evtatia.sdk.auth.api.model.Failure

internal data class AuxAuthorizationInfoError(val failure: Failure) : AuxAuthorizationResult()
