package fenbenor.me.Parse

import app.common.abtest.CoverABTest
import app.common.config.AppConfig
import app.common.model.CoverVariant
import app.common.story.Story
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Cover(
    val storyId: String? = null,
    val textId: String? = null,
    val title: String? = null,
    val author: String? = null,
    val coverImage: String? = null,
    @SerialName("contentType")
    private val internalContentType: String? = null,

    val uri: String? = null,

    val rating: Float? = null,

    val episodesCount: Int = 0,
    val linesCount: Int = 0,
    val hasFreeContent: Boolean = false
) {
    // Replaces title and cover image with the A/B test variant for this text, if there is one
    fun applyABTest(coverABTest: CoverABTest): Cover {
        // Covers without a textId are returned unchanged; variants are matched by textId, not
        // storyId.
        val serialId = textId ?: return this
        val variant: CoverVariant = coverABTest.findVariant(serialName = serialId) ?: return this
        // Each field falls back on its own, so a variant may replace only the title or only the
        // image.
        return copy(
            title = variant.getTitle() ?: title,
            coverImage = variant.getCoverImage() ?: coverImage
        )
    }

    // Unknown or missing content types map to null; when disabled every cover is a chat
    val contentType: Story.ContentType?
        get() = if (AppConfig.instance.isContentTypeSupported())
            try {
                // valueOf needs an exact, case-sensitive constant name; a null raw value returns
                // null from the getter.
                Story.ContentType.valueOf(value = internalContentType ?: return null)
            } catch (e: IllegalArgumentException) {
                null
            }
        else
            Story.ContentType.chat
}
