// The request broke the service's rules (the QR sign-in answers so when its code has timed out).
package ru.evtatia.sdk.auth.api.model

import kotlinx.serialization.Serializable

@Serializable
object RulesViolationFailure : PlainFailure() {
    @JvmField
    val CREATOR = ParcelCreator(javaClass) { this }
}
