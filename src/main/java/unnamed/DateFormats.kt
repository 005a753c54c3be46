package unnamed

import java.text.DateFormat
import org.json.JSONArray

/** Date and JSON helpers under the name the decompiled code gives them. */
object DateFormats {
    /** The array's values in order, JSON nulls included. */
    fun jsonArrayToList(array: JSONArray): List<Any?> = List(array.length()) { array.opt(it) }

    /** A copy of [map] that keeps its order (the encoded user properties). */
    @JvmStatic fun toLinkedHashMap(map: Map<String, Any>): LinkedHashMap<String, Any> = LinkedHashMap(map)

    /** How a comment's time is shown: the device locale's short date and time. */
    @JvmField val dateFormat: DateFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT)

    /** How the account screen shows the birthdate: the device locale's medium date. */
    @JvmField val displayFormat: DateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM)
}
