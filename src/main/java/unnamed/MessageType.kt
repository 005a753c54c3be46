package unnamed

/** The kind of an entry of the old chat reader's list (SwitchedAction case 9). */
enum class MessageType {
    NATIVE_AD,
}
