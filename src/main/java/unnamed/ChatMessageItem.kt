package unnamed

/** An entry of the old chat reader's list (SwitchedAction case 9): the row, its key and its kind. */
class ChatMessageItem(val message: NativeAdMessage, val key: String, val type: MessageType)
