/*
 * Cached story fields: object id, optional content type, cover and author.
 */
package unnamed

data class CachedStoryPresentation(
    val objectId: String,
    val contentType: StoryType?,
    val coverImage: String?,
    val author: String?
)
