package unnamed

/** Another version's content repository: the status of an item (SwitchDispatchFunction's case 13); nothing implements it. */
interface ContentRepository {
    fun statusOf(item: ContentItem): ContentStatus
}
