/*
 * Serializable record of one scheduled local push, with its scenario key, fire time, story and
 * text IDs, and optional episode details.
 */
package fenbenor.me.features.localPushes

import kotlinx.serialization.Serializable

@Serializable
internal data class LocalPushEvent(
    val scenario: String,
    val atMillis: Long,
    val storyId: String,
    val textId: String,
    val storyTitle: String?,
    val lang: String?,
    val episodeId: String? = null,
    val episodeNumber: Int? = null,
)
