// The SBP payment details' view-model factory (SuccessScreen's SBP sheet makes it): the store starts loading and
// asks the interactor for the payment's details (SbpConfirmationCallback's start); each action goes to the
// interactor, whose answer is the next state (SbpConfirmationCallback's business logic).
package ru.evtatia.sdk.kassa.payments.confirmation.sberpay

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.kassa.payments.confirmation.sbp.SbpConfirmationCallback
import ru.evtatia.sdk.kassa.payments.confirmation.sbp.impl.SbpInteractor
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.RuntimeViewModelDependencies
import unnamed.StoreViewModel

class PaymentDetailsViewModelFactory(interactor: SbpInteractor, paymentId: String) :
    l(interactor, paymentId), ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        StoreViewModel(
            "PaymentDetails",
            SbpConfirmationCallback(this, 0) as (RuntimeViewModelDependencies) -> Out,
            SbpConfirmationCallback(this, 1) as (RuntimeViewModelDependencies) -> suspend (Any?) -> Unit,
        ) as T
}
