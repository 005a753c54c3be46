/*
 * Holds a serializable Properties record of per-user preferences; every field has a default, so a
 * missing key decodes to null or false.
 */
package fenbenor.me.services

import kotlinx.serialization.Serializable

class PUser{
    companion object

    @Serializable
    data class Properties(
        val firstStoryTextId: String? = null,
        val age_bin: String? = null,
        val preffered_genres: List<String>? = null,
        val acceptAdultContent: Boolean = false,
        val combo_reader_reading_mode: String? = null,
        val combo_reader_background_color: String? = null,
    ) {
        companion object Variants
    }
}
