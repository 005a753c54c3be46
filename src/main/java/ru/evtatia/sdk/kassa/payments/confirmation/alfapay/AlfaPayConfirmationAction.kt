package ru.evtatia.sdk.kassa.payments.confirmation.alfapay

/** An action of the AlfaPay confirmation screen's logic (LoadAlfaPayInfoSuccess, LoadAlfaPayInfoFailed, LoadPaymentStatusResult). */
sealed class AlfaPayConfirmationAction
