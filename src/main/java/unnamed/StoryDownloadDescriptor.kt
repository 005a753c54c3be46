/*
 * Carries a story's text id and an optional title, author, content type and episode count.
 */
package unnamed

data class StoryDownloadDescriptor(
    val textId: String,
    val title: String?,
    val author: String? = null,
    val contentType: String? = null,
    val episodesCount: Int? = null,
)
