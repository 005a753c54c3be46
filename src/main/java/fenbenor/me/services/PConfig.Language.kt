/*
 * Holds one nested data class whose fields are all nullable, so any value may be absent, and which
 * gets value equality and copy over all twenty fields.
 */
package fenbenor.me.services

import androidx.annotation.Keep

/** The remote config's types; [Language] is one language's block of texts and links. */
class PConfig {
@Keep
data class Language(
    val name: String?,
    val defaultStoryTextId:   String?,
    val defaultStoryTextId1:  String?,
    val defaultStoryTextId2:  String?,
    val defaultStoryTextId3:  String?,
    val defaultStoryTextId4:  String?,
    val useInstead: String?,
    val newsFeedUrl:  String?,
    val privacyUrl:   String?,
    val termsOfUseUrl: String?,
    val helpUrl:       String?,
    val sendStoryUrl: String?,
    val vkontakteUrl: String?,
    val youtubeUrl: String?,
    val odnoklassnikiUrl: String?,
    val tikTokUrl: String?,
    val telegramUrl: String?,
    val suggestStoriesAudioRecording: String?,
    val writeStoryUrl: String?,
    val sitePriceText: HashMap<String, String>?
)
}
