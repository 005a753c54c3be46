/*
 * Serializable record of a named event for a story episode, with optional begin, end, completion
 * and duration integers.
 */
package fenbenor.me.features.analytics

import kotlinx.serialization.Serializable

@Serializable
class AudioFragment(
    val name: String,
    val createdAt: Long,
    val storyObjectId: String,
    val episode: Int,
    val episodeId: String,
    val beginAt: Int?,
    val endAt: Int?,
    val completion: Int?,
    val duration: Int?,
    val reason: String,
)
