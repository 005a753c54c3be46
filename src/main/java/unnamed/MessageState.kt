package unnamed

class MessageState(
    val source: MessagePayload,
    val text: String,
    val kind: MessageKind?
) {
    constructor(source: MessagePayload, text: String) : this(source, text, MessageKind.MESSAGE)

    var handled: Boolean = false
    var description: String
    val listenerInfo: BiometricPromptInfo
    val enabled: Boolean?

    init {
        val bucket = source.line
        val bucketName = bucket?.name ?: ""
        description = bucket?.text ?: ""
        val namerFlags = source.authorManager
        listenerInfo = BiometricPromptInfo().apply {
            speakerName = bucketName
            participants = namerFlags
            // With a non-empty name, an empty title takes the name; otherwise an empty description
            // takes it unless it equals the title. For example, title "A", empty description and
            // name "B" set description to "B" and yield sender; any empty name gives listener.
            role = if (bucketName.isNotEmpty()) {
                if (namerFlags.title.isEmpty()) {
                    namerFlags.title = bucketName
                } else if (namerFlags.description.isEmpty() && bucketName != namerFlags.title) {
                    namerFlags.description = bucketName
                }
                if (bucketName == namerFlags.description) {
                    "sender"
                } else {
                    "listener"
                }
            } else {
                "listener"
            }
        }
        enabled = bucket?.isCopyright
    }
}
