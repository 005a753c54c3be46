package ru.evtatia.sdk.kassa.payments.confirmation.alfapay

/** A one-off effect of the AlfaPay confirmation screen (OpenConfirmationUrl: open the bank's confirmation url). */
sealed class AlfaPayConfirmationEffect
