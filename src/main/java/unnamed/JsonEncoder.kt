package unnamed

import org.json.JSONArray

/** A list (of maps, lists and plain values) as a JSON array, maps as objects. */
object JsonEncoder {
    @JvmStatic fun encode(values: Collection<*>): JSONArray = JSONArray(values)
}
