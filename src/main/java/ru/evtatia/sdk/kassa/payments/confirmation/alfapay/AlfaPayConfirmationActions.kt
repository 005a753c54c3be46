package ru.evtatia.sdk.kassa.payments.confirmation.alfapay

/** The error screen's retry: loads the AlfaPay payment data again. */
object Retry : AlfaPayConfirmationAction()

/** The user came back from the bank's confirmation page: the payment's status is loaded. */
object ConfirmationReturned : AlfaPayConfirmationAction()
