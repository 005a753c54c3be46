/*
 * A stateless serializable holder that nests two value types for local push settings.
 */
package fenbenor.me.features.localPushes

import kotlinx.serialization.Serializable

@Serializable
class LocalPushConfig {

    /**
     * Both bounds stay raw strings, and nothing here checks their format.
     */
    @Serializable
    data class QuietHours(
        val start: String,
        val end: String,
    )

    @Serializable
    data class Text(
        val title: String,
        val body: String,
    )
}
