/*
 * Pairs an action id with optional JSON params and exposes them as a Div hashable, serializable
 * value. Comparison goes through isEqualTo, which matches the id and params. hash() computes once
 * and then serves the cached value. writeToJSON emits the pair under the keys "id" and "params".
 */
package unnamed

import com.yandex.div.data.Hashable
import com.yandex.div.internal.parser.JsonPropertyParser
import com.yandex.div.json.JSONSerializable
import com.yandex.div.serialization.builtInParserComponent
import com.yandex.div.serialization.builtInParsingContext
import org.json.JSONObject

class IdWithParams(
    val actionId: String,
    val params: JSONObject?) : JSONSerializable, Hashable {

    fun isEqualTo(other: IdWithParams?): Boolean {
        return other != null && this.actionId == other.actionId && this.params == other.params
    }

    /**
     * Null until the first hash() call, then returned unchanged by every later call.
     */
    var cachedHash: Int? = null

    override fun hash(): Int {
        cachedHash?.let {
            return it
        }
        // Summed, not mixed: class hash plus actionId hash plus params hash, with 0 when params is
        // null.
        var hash = 0
        hash += IdWithParams::class.hashCode()
        hash += actionId.hashCode()
        hash += params?.hashCode() ?: 0
        cachedHash = hash
        return hash
    }

    override fun writeToJSON(): JSONObject {
        val component = builtInParserComponent
        val context = builtInParsingContext
        // Resolves the lazily created parser before writing
        component.b3.value as IdWithParamsParser
        return JSONObject().apply {
            // A null params is handed to JsonPropertyParser.write as is.
            JsonPropertyParser.write(context, this, "id", actionId)
            JsonPropertyParser.write(context, this, "params", params)
        }
    }
}
