/*
 * Action carrying a payment's ID together with the status loaded for it.
 */
package ru.evtatia.sdk.kassa.payments.confirmation.alfapay

import ru.evtatia.sdk.kassa.payments.model.PaymentStatus

data class LoadPaymentStatusResult(val paymentId: String, val status: PaymentStatus) : AlfaPayConfirmationAction()
