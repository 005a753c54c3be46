package ru.evtatia.sdk.kassa.payments.confirmation.alfapay

/** The AlfaPay confirmation screen's state: loading, or waiting for the bank's confirmation of the payment. */
sealed class AlfaPayConfirmationState {
    object Loading : AlfaPayConfirmationState()

    data class Content(val paymentId: String) : AlfaPayConfirmationState()
}
