package ru.evtatia.sdk.auth.api.model

import kotlinx.serialization.Serializable

/** A failure of the request itself (the server's answer could not be had or read), not of the process. */
@Serializable
class TechnicalFailure : PlainFailure() {
    companion object {
        @JvmField
        val CREATOR = ParcelCreator(TechnicalFailure::class.java) { TechnicalFailure() }
    }
}
