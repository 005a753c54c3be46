package unnamed

import android.view.View

/**
 * The chat screen of another version (a message list under the story), as its layout listener
 * (LayoutChangeListener, kind 1) and its scroll listener (ScrollListener, kind 0) read it. Nothing in this
 * version makes one.
 */
abstract class ChatScreen(@JvmField val binding: ChatScreenBinding) {
    /** The screen's log tag (ScrollListener, kind 0, logs scroll states under it). */
    abstract fun getClassTag(): String

    /** Shows the scroll hint once the list stops, if the screen still needs it. */
    abstract fun scheduleHintIfNeeded()
}

/** The chat screen's views: the message list (a MessagesListCustomView). */
class ChatScreenBinding(@JvmField val messagesList: View)
