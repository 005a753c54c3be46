// The AlfaPay confirmation's view-model factory (the fragment builds it): the runtime named after the screen starts
// loading the payment's AlfaPay data; loaded, the screen waits for the bank and opens its confirmation url; back from
// the bank, the payment's status is loaded. A failed request goes to the screen's failures (its error and retry).
package ru.evtatia.sdk.kassa.payments.confirmation.alfapay

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.march.RuntimeViewModelDependencies

class AlfaPayConfirmationViewModelFactory(
    private val interactor: AlfaPayConfirmationInteractor,
    private val input: AlfaPayConfirmationInput,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        RuntimeViewModel<AlfaPayConfirmationState, AlfaPayConfirmationAction, AlfaPayConfirmationEffect>(
            "AlfaPayConfirmation",
            { Out(AlfaPayConfirmationState.Loading, listOf(suspend { interactor.loadAlfaPayInfo(input.confirmationData) } as suspend () -> Unit)) },
            { deps -> { action -> handle(deps, action) } }) as T

    private var paymentId: String? = null

    private suspend fun handle(deps: RuntimeViewModelDependencies, action: AlfaPayConfirmationAction) {
        when (action) {
            is LoadAlfaPayInfoSuccess -> {
                paymentId = action.paymentId
                deps.showState(AlfaPayConfirmationState.Content(action.paymentId))
                deps.showEffect(OpenConfirmationUrl(action.url))
            }
            is LoadAlfaPayInfoFailed -> throw action.throwable
            Retry -> {
                deps.showState(AlfaPayConfirmationState.Loading)
                handle(deps, interactor.loadAlfaPayInfo(input.confirmationData))
            }
            ConfirmationReturned -> {
                val id = paymentId ?: return
                interactor.loadPaymentStatus(id)?.let { handle(deps, it) }
            }
            is LoadPaymentStatusResult -> deps.showState(AlfaPayConfirmationState.Content(action.paymentId))
        }
    }
}
