package unnamed

import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.json.JSONObject

/* The chat reader's list (StoryFragment's messages): its rows, what each shows, and its adapter. */

/** A line of the episode's content (its JSON item, the chat item's value) that the reader keeps off the list. */
val ChatItem.isHidden: Boolean get() = (value as? JSONObject)?.optBoolean("hidden") ?: false

/** What a list row shows: the episode's line (none for the ad's place), in the reader's settings and screen. */
class MessageData(
    val item: ChatItem?,
    val helper: Any?,
    val settings: ReadersSettingsViewModel,
    val displayMetrics: DisplayMetrics,
) {
    /** The speaker's name of the line, empty when it has none. */
    val name: String get() = (item?.value as? JSONObject)?.optString("name").orEmpty()

    val text: String get() = (item?.value as? JSONObject)?.let { Logger3.collectText(" ", it) }.orEmpty()
}

/** The kind of a list row: an episode's line, or the place of a native ad. */
enum class MessageAdType { MESSAGE, NATIVE_AD }

/** The chat reader's list adapter: the rows shown, in order (an ad's place shows nothing). */
class ChatMessagesAdapter : RecyclerView.Adapter<ChatMessagesAdapter.Holder>() {
    val items: MutableList<ChatMessage>? = ArrayList()

    /** Adds [message] at the list's end; with [animate] the list scrolls to it. */
    fun add(message: ChatMessage, animate: Boolean) {
        val list = items ?: return
        list.add(message)
        notifyItemInserted(list.size - 1)
        if (animate) recycler?.scrollToPosition(list.size - 1)
    }

    private var recycler: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        recycler = recyclerView
    }

    override fun getItemCount(): Int = items?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(24, 12, 24, 12)
        })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val message = items!![position]
        val data = message.data
        val view = holder.itemView as TextView
        if (message.type == MessageAdType.NATIVE_AD || data == null) {
            view.text = ""
            view.visibility = View.GONE
            return
        }
        view.visibility = View.VISIBLE
        view.text = if (data.name.isEmpty()) data.text else data.name + ": " + data.text
        data.settings.fontSize.value?.let { view.textSize = it.toFloat() }
        data.settings.colors.value?.let { view.setTextColor(android.graphics.Color.argb(
            (it.textColor.alpha * 255).toInt(), (it.textColor.red * 255).toInt(), (it.textColor.green * 255).toInt(), (it.textColor.blue * 255).toInt())) }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view)
}
