/*
 * Carries optional user profile fields for kotlinx.serialization and maps four of them to
 * snake_case keys; any key missing from the input leaves its field null.
 */
package fenbenor.me.services

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("fenbenor.me.services.PUser.Properties")
data class `PUser$Properties`(
    val firstStoryTextId: String? = null,
    @SerialName("age_bin") val ageBin: String? = null,
    @SerialName("preffered_genres") val prefferedGenres: List<String>? = null,
    @SerialName("combo_reader_reading_mode") val comboReaderReadingMode: String? = null,
    @SerialName("combo_reader_background_color") val comboReaderBackgroundColor: String? = null
){
    /**
     * Prints the serialized key names, not the property names, for the four renamed fields.
     */
    override fun toString(): String {
        return "Properties(firstStoryTextId=$firstStoryTextId, age_bin=$ageBin, preffered_genres=$prefferedGenres, combo_reader_reading_mode=$comboReaderReadingMode, combo_reader_background_color=$comboReaderBackgroundColor)"
    }
}
