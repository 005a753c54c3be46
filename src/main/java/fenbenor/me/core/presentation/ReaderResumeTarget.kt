/*
 * Serializable record of where to reopen a story in the reader: its ids, episode index and a
 * snapshot string. create builds one from a ContentEvent and stores the content type by its enum
 * name. parsedContentType turns that name back into a ContentType. isResumableFor decides whether
 * a stored record is usable for a given text id.
 */
package fenbenor.me.core.presentation

import kotlinx.serialization.Serializable
import unnamed.ContentEvent
import unnamed.ContentType

@Serializable
data class ReaderResumeTarget(
    val schemaVersion: Int = 1,
    val storyTextId: String,
    val storyObjectId: String,
    val contentType: String?,
    val episodeIndex: Int,
    val storySnapshot: String,
) {
    /**
     * A name that matches no ContentType constant gives null instead of throwing.
     */
    val parsedContentType: ContentType?
        get() = contentType?.let { type -> runCatching { ContentType.valueOf(type) }.getOrNull() }

    /**
     * A null type passes, but a non-null type that fails to parse rejects the record.
     */
    fun isResumableFor(storyTextId: String): Boolean =
        schemaVersion == 1 &&
                this.storyTextId == storyTextId &&
                storyObjectId.isNotBlank() &&
                episodeIndex >= 0 &&
                storySnapshot.isNotBlank() &&
                (contentType == null || parsedContentType != null)

    /**
     * MainActivity's names: the story's text and object ids, the downloaded copy's key (its folder is named by the
     * text id, as StoryStorageStartupMaintenance and the downloaded list read it) and the format.
     */
    val textId: String get() = storyTextId
    val contentId: String get() = storyObjectId
    val storageKey: String get() = storyTextId

    fun format(): ContentType? = parsedContentType

    fun matchesTextId(textId: String): Boolean = isResumableFor(textId)

    companion object {
        fun create(
            event: ContentEvent,
            episodeIndex: Int,
            storySnapshot: String,
        ): ReaderResumeTarget =
            ReaderResumeTarget(
                schemaVersion = 1,
                episodeIndex = episodeIndex,
                storyTextId = event.storyTextId(),
                storyObjectId = event.storyObjectId(),
                contentType = event.contentType()?.name,
                storySnapshot = storySnapshot,
            )
    }
}
