/*
 * Converts ShapeValue variants to and from JSON objects by delegating to per-shape parsers that
 * the registry holds lazily. Serializing dispatches on the variant. Deserializing reads the "type"
 * field and picks the rounded rectangle or circle parser, or falls back to a template looked up by
 * that type name.
 */
package unnamed

import com.yandex.div.internal.parser.JsonPropertyParser
import com.yandex.div.json.typeMismatch
import com.yandex.div.serialization.Deserializer
import com.yandex.div.serialization.ParsingContext
import com.yandex.div.serialization.Serializer
import org.json.JSONException
import org.json.JSONObject

class ShapeSerializer(
    val registry: ComponentRegistry
) : Serializer<JSONObject, ShapeValue>, Deserializer<JSONObject, ShapeValue> {

    /**
     * Each variant's wrapped value is handed to the parser for its own shape.
     */
    override fun serialize(context: ParsingContext, value: ShapeValue): JSONObject =
        when (value) {
            is ShapeValue.RoundedRectangle -> registry.roundedRectangleParser.value.serialize(context, value.value)
            is ShapeValue.Circle -> registry.circleParser.value.serialize(context, value.value)
        }

    @Throws(JSONException::class)
    override fun deserialize(context: ParsingContext, data: JSONObject): ShapeValue =
        when (val type = JsonPropertyParser.readString(context, data, "type")) {
            "rounded_rectangle" -> ShapeValue.RoundedRectangle(registry.roundedRectangleParser.value.deserialize(context, data))
            "circle" -> ShapeValue.Circle(registry.circleParser.value.deserialize(context, data))
            else -> {
                // A type that names neither built-in shape must resolve to a ShapeTemplate; if the
                // lookup yields anything else, typeMismatch is thrown for the "type" field.
                val template = context.templates.getOrThrow(type, data) as? ShapeTemplate ?:
                    throw typeMismatch(data, "type", type)
                // The resolver turns the template and the same data object into the returned
                // ShapeValue.
                registry.shapeTemplateResolver.value.resolve(context, template, data)
            }
        }
}
