package unnamed

/**
 * A chat message of an episode as JsonListFactory reads it: who says it, the text, an optional
 * image, whether it is a pause (a separator between parts), and whether it was shown already
 * (false when read from the episode).
 */
data class MessageItem(
    val name: String,
    val text: String,
    val image: String?,
    @JvmField val separator: Boolean,
    val shown: Boolean,
)
