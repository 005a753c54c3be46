package unnamed

/**
 * A remote push that opened the activity: its message id, its payload, the story text id it
 * names (null when blank) and the link to open (only when it names no story).
 */
data class RemotePushData(
    val messageId: String,
    val payload: Map<String, Any?>,
    val textId: String?,
    val actionUrl: String?
)
