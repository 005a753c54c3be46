/*
 * Effect asking the fragment to open this URL through an ACTION_VIEW intent.
 */
package ru.evtatia.sdk.kassa.payments.confirmation.alfapay

data class OpenConfirmationUrl(val url: String) : AlfaPayConfirmationEffect()
