/*
 * Serializable pair tying a backend ID to a manual override's required flag.
 */
package fenbenor.me.services

import kotlinx.serialization.Serializable

@Serializable
internal data class ManualOverrideRecord(
    val backendId: String,
    val required: Boolean,
)
