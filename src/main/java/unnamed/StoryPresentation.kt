package unnamed

/** A story's display data in search: its cover, author line, content type and read count. */
data class StoryPresentation(
    @JvmField val coverUrl: String?,
    @JvmField val name: String?,
    @JvmField val type: StoryType?,
    @JvmField val count: Int?,
)
