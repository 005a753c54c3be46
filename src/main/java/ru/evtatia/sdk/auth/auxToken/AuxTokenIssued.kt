/*
 * Action carrying the issued AuxToken model after issuing succeeds.
 */
package ru.evtatia.sdk.auth.auxToken

import ru.evtatia.sdk.auth.api.auxAuthorization.model.AuxToken

internal data class AuxTokenIssued(
    val auxToken: AuxToken
) : AuxTokenAction()
