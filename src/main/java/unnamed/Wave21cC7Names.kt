package unnamed

/**
 * Wave 21c (c7): names that the listed files of package unnamed use, written from their users.
 */

/**
 * A search result row's source document: the search index's document id (null when the row was
 * not found by search), which the row passes on with its cover (Story2, StoryEntity; the search
 * row adapter reads it).
 */
interface SearchMetaSource {
    fun getDocId(): String?
}
