package unnamed

import kotlinx.coroutines.Job

/*
 * Another version's chat reader and overlay sheet that DispatchRunnable's kinds 24 and 25 cast to
 * (nothing posts those kinds): interfaces with only the members called; nothing implements them.
 */

/** Kind 24: a chat screen with a message waiting to be sent. */
interface PendingMessageHost {
    val pendingMessage: ChatMessage?
    val messagesAdapter: MessagesAdapter

    fun clearPendingMessage()

    interface MessagesAdapter {
        fun refresh(message: ChatMessage)
    }
}

/**
 * A chat message, pending until it is sent; its text, author, source and kind as the chat list reads them; in the
 * chat reader, a row of its list (the line's [data], the row's [id] and [type]).
 */
open class ChatMessage() {
    open var isPending: Boolean = false
    var data: MessageData? = null
    var id: String = ""
    var type: MessageAdType = MessageAdType.MESSAGE

    constructor(data: MessageData?, id: String, type: MessageAdType) : this() {
        this.data = data
        this.id = id
        this.type = type
        text = data?.text.orEmpty()
    }

    @JvmField var text: String = ""
    @JvmField var listenerInfo: ChatUser = ChatUser()
    @JvmField var source: MessageOrigin = MessageOrigin()
    @JvmField var kind: MessageKind? = null
}

/** Kind 25: a sheet over the activity and its model, reset once the sheet is gone. */
interface OverlaySheet {
    val isVisible: Boolean

    fun viewModel(): Model

    interface Model {
        var isOpen: Boolean
        var isLoading: Boolean
        var selectedItem: Any?
        var selectedSource: Any?
        var activeJob: Job?

        fun reset()
    }
}
