package unnamed

import android.util.Log
import org.json.JSONObject

/** The app's log under a tag: messages and exceptions go to Android's log. */
object Logger3 {
    /** Logs any value, an intent for example, as its text. */
    @JvmStatic
    fun log(tag: String, message: Any?) {
        Log.d(tag, message.toString())
    }

    @JvmStatic
    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }

    @JvmStatic
    fun info(tag: String, message: String) {
        Log.i(tag, message)
    }

    @JvmStatic
    fun warn(tag: String, error: Throwable) {
        Log.w(tag, error)
    }

    @JvmStatic
    fun warn(tag: String, message: String) {
        Log.w(tag, message)
    }

    @JvmStatic
    fun error(tag: String, message: String, error: Throwable) {
        Log.e(tag, message, error)
    }

    /**
     * A chat item's text: its "children" texts joined with separator, or its own "text" when it
     * has no children. A child without text is logged and left out.
     */
    @JvmStatic
    fun collectText(separator: String, item: JSONObject): String {
        val children = item.optJSONArray("children") ?: return item.optString("text")
        val texts = ArrayList<String>()
        for (index in 0 until children.length()) {
            val text = children.optJSONObject(index)?.opt("text") as? String
            if (text == null) log("Episode", "no text in child $index") else texts.add(text)
        }
        return texts.joinToString(separator)
    }
}
