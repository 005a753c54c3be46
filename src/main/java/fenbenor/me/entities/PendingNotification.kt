/*
 * Serializable notification data: title, message, display time and action URL, with otherData
 * defaulting to "{}" when absent.
 */
package fenbenor.me.entities

import kotlinx.serialization.Serializable

@Serializable
data class PendingNotification(
    val id: Int,
    val title: String,
    val message: String,
    val displayTime: Long,
    val actionUrl: String,
    val otherData: String = "{}",
)
