// Names of the sign-in part in the SBP confirmation: ComposeStateHolder is the SBP confirmation's interactor
// as its business logic holds it (SbpConfirmationCallback hands the controller's holder to SbpConfirmationLogic) and
// as the continuation frames of its two suspend calls re-enter it (SbpCodeContinuation, SbpHandlerContinuation).
package ru.evtatia.sdk.kassa.payments.confirmation.sbp.impl

/**
 * The SBP confirmation's interactor: sends the code the user entered for the phone, and handles one of the screen's
 * actions (its answer is the next action or state, as the business logic takes it). Only the members its callers use;
 * nothing in the tree implements it.
 */
interface ComposeStateHolder {
    suspend fun submitCode(phone: String?, code: Any?): Any?

    suspend fun handle(action: Any?): Any?
}
