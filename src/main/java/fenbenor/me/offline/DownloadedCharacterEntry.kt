/*
 * Serializable entry that keeps one character's JSON as an unparsed string in rawParseJson.
 */
package fenbenor.me.offline

import kotlinx.serialization.Serializable

@Serializable
data class DownloadedCharacterEntry(
    val rawParseJson: String,
)
