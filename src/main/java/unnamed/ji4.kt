package unnamed

import com.yandex.div.internal.parser.JsonPropertyParser
import com.yandex.div.json.typeMismatch
import com.yandex.div.serialization.Deserializer
import com.yandex.div.serialization.ParsingContext
import com.yandex.div.serialization.Serializer
import org.json.JSONObject

/**
 * Converts between JSONObject and ii4. Deserializing reads the type property: shape_drawable is
 * parsed by the yy4 in a.P6 and wrapped in hi4. Any other type needs a template under that name
 * that is an mi4, which the li4 in a.X2 uses to build the value. Serializing accepts only hi4 and
 * writes its b through the same yy4.
 */
class ji4(val a: vz7) : Serializer<JSONObject, ii4>, Deserializer<JSONObject, ii4> {

    override fun deserialize(context: ParsingContext, value: JSONObject): ii4 {
        val type = JsonPropertyParser.readString(context, value, "type")

        if (type == "shape_drawable") {
            return hi4(
                (a.P6.value as yy4).a(
                    context,
                    value
                )
            )
        } else {
            val template = context.templates.getOrThrow(type, value)
            // A template of any other class fails with typeMismatch on the type property.
            val converter = template as? mi4 ?: throw typeMismatch(value, "type", type)
            return (a.X2.value as li4).a(
                context,
                converter,
                value
            )
        }
    }

    override fun serialize(context: ParsingContext, value: ii4): JSONObject {
        return a(context, value)
    }

    fun a(context: ParsingContext, value: ii4): JSONObject {
        if (value is hi4) return (a.P6.value as yy4).b(
            context,
            value.b
        )

        // Any ii4 that is not an hi4 ends here.
        throw NoWhenBranchMatchedException()
    }
}
