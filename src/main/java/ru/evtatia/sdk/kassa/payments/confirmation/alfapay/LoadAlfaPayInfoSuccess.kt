/*
 * Action carrying the payment ID and confirmation URL loaded for AlfaPay.
 */
package ru.evtatia.sdk.kassa.payments.confirmation.alfapay

data class LoadAlfaPayInfoSuccess(val paymentId: String, val url: String) : AlfaPayConfirmationAction()
