// Stand-in for the chat-list library's adapter pieces (the library is not served) that the app's copy of its adapter (ChatAdapter) uses: the row wrapper, the holder factory and its configs, the holders and the click listeners. Holders are made from their layouts as the factory's configs name them; nothing in the app sets up such an adapter.
package unnamed

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** One row of the list: a message or a date header. */
class ChatItem(@JvmField val value: Any?) {
    /** The row's value, as the click dispatcher reads it. */
    val item: Any? get() = value
}

/** The click dispatcher's name for a row. */
typealias MessageWrapper = ChatItem

/** Hears a tap on a message; [receiver] is the screen it was set up by. */
interface ChatAdapterListener {
    val receiver: Any?
}

/** What every holder is given when it is made. */
interface HolderCallbacks

/** A holder's layout and class. */
class HolderConfig(@JvmField val layoutId: Int, @JvmField val holderClass: Class<*>?)

/** A custom content type: its incoming and outgoing holders. */
class ContentTypeConfig(@JvmField val incomingConfig: HolderConfig, @JvmField val outgoingConfig: HolderConfig)

/** Tells whether a message has a custom content type. */
interface ContentChecker

/** The holders of each row type, and how a holder is made. */
open class HolderFactory {
    @JvmField var contentTypes: ArrayList<ContentTypeConfig> = ArrayList()
    @JvmField var contentChecker: ContentChecker? = null
    @JvmField var dateLayoutId: Int = 0
    @JvmField var dateHolderClass: Class<*>? = null
    @JvmField var incomingTextConfig: HolderConfig? = null
    @JvmField var outgoingTextConfig: HolderConfig? = null
    @JvmField var incomingImageConfig: HolderConfig? = null
    @JvmField var outgoingImageConfig: HolderConfig? = null

    companion object {
        /** Inflates the layout into the parent and makes the holder class from the view. */
        @JvmStatic
        fun createHolder(parent: ViewGroup, layoutId: Int, holderClass: Class<*>?, callbacks: HolderCallbacks?): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
            val type = requireNotNull(holderClass) { "No holder class for layout $layoutId" }
            return type.getDeclaredConstructor(View::class.java).also { it.isAccessible = true }
                .newInstance(view) as RecyclerView.ViewHolder
        }

        @JvmStatic
        fun createConfiguredHolder(parent: ViewGroup, config: HolderConfig, callbacks: HolderCallbacks?): RecyclerView.ViewHolder =
            createHolder(parent, config.layoutId, config.holderClass, callbacks)
    }
}

/** A message row's holder; [messageClickListener] hears taps on it. */
abstract class MessageViewHolder(view: View) : BindableViewHolder(view) {
    @JvmField var messageClickListener: Any? = null
}

/** A date header row's holder. */
abstract class DateHeaderViewHolder(view: View) : BindableViewHolder(view)

/** A long press on a row: nobody listens for it, so it is not consumed. */
class ItemLongClickListener(@JvmField val adapter: Any?, @JvmField val row: Any?) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean = false
}

/** Hears a tap on a view inside a message row. */
interface MessageViewClickListener {
    fun onMessageViewClick(view: View, message: Any?)
}

/** A tap on a view inside a message row goes to the listener registered for its id. */
class ExtraViewClickListener(
    @JvmField val listeners: SparseArray<*>,
    @JvmField val id: Int,
    @JvmField val target: View,
    @JvmField val message: Any?,
) : View.OnClickListener {
    override fun onClick(view: View) {
        (listeners.get(id) as? MessageViewClickListener)?.onMessageViewClick(target, message)
    }
}

/** A message's kind: a plain message, or an ad shown in the chat (a custom content type). */
enum class MessageKind { MESSAGE, NATIVE_AD }

/** A message's attachment: its image, if any. */
open class Attachment {
    @JvmField var image: Any? = null
}

/** Who wrote a message. */
open class ChatUser {
    @JvmField var id: Any? = null
}

/** Where a message comes from: its attachment. */
open class MessageOrigin {
    @JvmField var attachment: Attachment? = null
}
