/*
 * Serializable enum of the two routes a first-poll decision can choose.
 */
package fenbenor.me.services

import kotlinx.serialization.Serializable

@Serializable
internal enum class FirstPollRoute {
    ContactsImport,
    Skip,
}
