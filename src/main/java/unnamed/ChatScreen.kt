package unnamed

import android.view.View

/**
 * The chat screen of another version (a message list under the story), as its layout listener
 * (LayoutChangeListener, kind 1) reads it. Nothing in this version makes one.
 */
abstract class ChatScreen(@JvmField val binding: ChatScreenBinding)

/** The chat screen's views: the message list (a MessagesListCustomView). */
class ChatScreenBinding(@JvmField val messagesList: View)
