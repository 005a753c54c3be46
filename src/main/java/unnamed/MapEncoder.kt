package unnamed

import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.longOrNull

/**
 * Encodes a serializable value into one flat map, as the user properties are sent to the catalog:
 * a nested field's key is its path joined with dots, a list element's key ends in its index
 * ("preffered_genres.0"), null values are left out, and the other values stay strings, booleans
 * or numbers. The given format encodes the value first.
 */
class MapEncoder(private val format: Json) {
    /** The encoded entries in the order the fields come. */
    @JvmField val content: LinkedHashMap<String, Any> = LinkedHashMap()

    fun <T> encode(serializer: SerializationStrategy<T>, value: T) {
        flatten("", format.encodeToJsonElement(serializer, value))
    }

    private fun flatten(key: String, element: JsonElement) {
        when (element) {
            is JsonObject -> element.forEach { (name, child) -> flatten(if (key.isEmpty()) name else "$key.$name", child) }
            is JsonArray -> element.forEachIndexed { index, child -> flatten("$key.$index", child) }
            JsonNull -> Unit
            is JsonPrimitive -> content[key] =
                if (element.isString) element.content
                else element.booleanOrNull ?: element.longOrNull ?: element.doubleOrNull ?: element.content
        }
    }
}
