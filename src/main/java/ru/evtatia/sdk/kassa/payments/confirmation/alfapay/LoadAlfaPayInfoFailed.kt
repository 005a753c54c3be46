/*
 * Action carrying the throwable from a failed AlfaPay info load.
 */
package ru.evtatia.sdk.kassa.payments.confirmation.alfapay

data class LoadAlfaPayInfoFailed(val throwable: Throwable) : AlfaPayConfirmationAction()
