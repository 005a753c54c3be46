package ru.evtatia.sdk.kassa.payments.confirmation.alfapay

/** The AlfaPay confirmation's action with its data. */
data class AlfaPayDataAction(val data: Any?)
