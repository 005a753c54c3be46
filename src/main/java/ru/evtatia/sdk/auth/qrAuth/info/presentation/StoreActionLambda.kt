// The sign-in screens' click callbacks in the compiler's form: each kind hands its store the action that the built
// screen's controller sends for the same button (SuccessScreen's ESIA and Sber ID screens and their access dialog).
package ru.evtatia.sdk.auth.qrAuth.info.presentation

import ru.evtatia.sdk.auth.socialAccounts.esia.Esia
import ru.evtatia.sdk.auth.socialAccounts.sberId.SberId
import unnamed.StoreViewModel

class StoreActionLambda(private val store: StoreViewModel, private val kind: Int) : () -> Unit {
    override fun invoke() {
        store.actions.dispatch(
            when (kind) {
                // ESIA's retry opens the ESIA page again.
                6 -> Esia.Action.Open
                // Sber ID's retry and the access dialog's confirm open Sber ID.
                7, 8 -> SberId.Action.Open
                // The access dialog's second button and its dismissal cancel the binding.
                9, 10 -> SberId.Action.Cancel
                else -> throw IllegalStateException("No store action of kind $kind")
            }
        )
    }
}
