// Name in the SBP confirmation: the repository whose two suspend calls ConfirmSbpContinuation and
// SbpStatusContinuation re-enter on resume.
package ru.evtatia.sdk.kassa.payments.confirmation.sbp.impl

/**
 * The SBP confirmation's repository: confirms the payment and loads its status (their requests' types are not in the
 * tree). Only the members its callers use; nothing in the tree implements it.
 */
interface SbpConfirmationRepository {
    suspend fun confirmSbp(request: Any?): Any?

    suspend fun loadSbpStatus(request: Any?): Any?
}
