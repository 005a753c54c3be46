/*
 * Models one catalog card, filled either from JSON or from a Story and its episodes. The raw
 * content-type string is stored as received and only parsed into ContentType when icons are
 * chosen. applyParseObject returns a new card with A/B-test overrides, so callers must keep its
 * result.
 */
package fenbenor.me.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import unnamed.ContentType
import unnamed.CoverAbTestManager
import unnamed.Episode
import unnamed.Story
import fenbenor.me.R

/**
 * Every property has a default, so JSON that lacks a key still decodes, leaving null, 0 or false
 * in that field.
 */
@Serializable
data class Cover(
        val storyId: String? = null,
        val textId: String? = null,
        val title: String? = null,
        val author: String? = null,
        val coverImage: String? = null,
        @SerialName("contentType")
        val internalContentType: String? = null,
        val uri: String? = null,
        val rating: Float? = null,
        val likes: Int = 0,
        val ageRating: Int? = null,
        val index3: Int? = null,
        val episodesCount: Int = 0,
        val linesCount: Int = 0,
        val hasFreeContent: Boolean = false,
        val lastEpisodeRelease: String? = null,
        val hasAudio: Boolean? = null,
        val isReadLater: Boolean? = null,
        val isLiked: Boolean? = null,
        val releaseStatus: String? = null,
        val tags: List<String>? = null,
        val subtitle: String? = null
) {
    /** Another version's reading info (the dots menu's remove-from-reading item); this version's covers carry none. */
    @kotlinx.serialization.Transient @JvmField val readingInfo: Any? = null

    /**
     * Shows audio as a secondary badge only. For example, prose with hasAudio true gets the icon,
     * but audioStory gets null because getContentIcon already shows it.
     */
    fun getAudioStoryIcon(): Int? {
        return if (hasAudio == true && getContentType() != ContentType.audioStory)
            R.drawable.ic_catalog_audiostory else null
    }

    /**
     * Matches the exact, case-sensitive constant name. A null or unknown string yields null
     * instead of throwing.
     */
    fun getContentType(): ContentType? {
        return internalContentType?.let {
            try {
                ContentType.valueOf(it)
            } catch (e: IllegalArgumentException) {
                null
            }
        }
    }

    /**
     * Returns null when the type is unknown or falls outside the eight listed cases.
     */
    fun getContentIcon(): Int? {
        val contentType = getContentType()
        return when (contentType) {
            ContentType.audioStory -> R.drawable.ic_catalog_audiostory
            ContentType.audioPerformance -> R.drawable.ic_catalog_audioperformance
            ContentType.podcast -> R.drawable.ic_catalog_podcast
            ContentType.video -> R.drawable.ic_catalog_video
            ContentType.comics -> R.drawable.ic_catalog_comics
            ContentType.chat -> R.drawable.ic_catalog_chat
            ContentType.prose -> R.drawable.ic_catalog_prose
            ContentType.combo -> R.drawable.ic_catalog_combo
            else -> null
        }
    }


    /**
     * Without a textId or a matching test, this returns the same instance. Otherwise each
     * overridden field keeps its current value when the test gives null.
     */
    fun applyParseObject(testManager: CoverAbTestManager): Cover {
        textId?.also {
            testManager.findTest(it)?.also { test ->
                return copy(
                        title = test.parseObject.getString("title") ?: title,
                        coverImage = test.parseObject.getString("coverImage") ?: coverImage
                )
            }
        }
        return this
    }

    companion object {
        /**
         * A missing likes number becomes 0. hasFreeContent is false for an empty episode list, and
         * unset fields such as rating and uri keep their defaults.
         */
        fun fromParseObject(story: Story, episodes: List<Episode>): Cover {
            return Cover(
                    storyId = story.getObjectId(),
                    textId = story.getTextId(),
                    title = story.getLocalizedTitle(),
                    author = story.getShortAuthor(),
                    coverImage = story.getCoverImage(),
                    internalContentType = story.getContentType()?.toString(),
                    likes = (story.story.getNumber("likes") ?: 0).toInt(),
                    ageRating = story.getAgeRating(),
                    episodesCount = story.getEpisodesCount(),
                    linesCount = story.story.getInt("linesCount"),
                    hasFreeContent = episodes.any { it.isComplete() }
            )
        }
    }
}
