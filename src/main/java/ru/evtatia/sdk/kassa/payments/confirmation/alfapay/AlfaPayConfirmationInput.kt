package ru.evtatia.sdk.kassa.payments.confirmation.alfapay

/** What the AlfaPay confirmation starts from: the payment's confirmation data (the fragment's CONFIRMATION_DATA). */
data class AlfaPayConfirmationInput(val confirmationData: String)
