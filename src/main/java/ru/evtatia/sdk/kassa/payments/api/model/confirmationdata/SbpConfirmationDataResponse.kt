/*
 * Holds the confirmation URL that Jackson reads from the JSON field url.
 */
package ru.evtatia.sdk.kassa.payments.api.model.confirmationdata

import com.fasterxml.jackson.annotation.JsonProperty

data class SbpConfirmationDataResponse(@JsonProperty("url") val url: String)
