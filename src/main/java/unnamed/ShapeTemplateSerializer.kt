/*
 * Converts shape templates between JSON and the two hz4 variants, gz4 and fz4, each delegating to
 * a parser from templateProviders: v6 for rounded rectangles, Y1 for circles. When deserializing,
 * a type naming a stored template takes that template's variant and passes its value on as the
 * parent.
 */
package unnamed

import com.yandex.div.internal.parser.JsonPropertyParser
import com.yandex.div.json.typeMismatch
import com.yandex.div.serialization.Deserializer
import com.yandex.div.serialization.ParsingContext
import com.yandex.div.serialization.Serializer
import org.json.JSONObject

class ShapeTemplateSerializer(
    val templateProviders: vz7
) : Serializer<JSONObject, hz4>, Deserializer<JSONObject, hz4> {

    override fun serialize(context: ParsingContext, value: hz4): JSONObject =
        serializeValue(context, value)

    /**
     * The when has no else, so a new hz4 variant needs a branch here.
     */
    fun serializeValue(context: ParsingContext, template: hz4): JSONObject = when (template) {
        is gz4 -> templateProviders.v6.value.b(context, template.a)
        is fz4 -> templateProviders.Y1.value.b(context, template.a)
    }

    override fun deserialize(context: ParsingContext, data: JSONObject): hz4 {
        val type = JsonPropertyParser.readString(context, data, "type")
        val template = context.templates.get(type) as? hz4
        // Example: "my_shape" naming a stored gz4 resolves to rounded_rectangle; an unknown name
        // stays as read and fails below.
        val type2 = when (template) {
            is gz4 -> "rounded_rectangle"
            is fz4 -> "circle"
            else -> type
        }

        when {
            type2 == "rounded_rectangle" -> return gz4(
                templateProviders.v6.value.a(
                    context,
                    (template as? gz4)?.a,
                    data
                )
            )

            type2 == "circle" -> return fz4(
                templateProviders.Y1.value.a(
                    context,
                    (template as? fz4)?.a,
                    data
                )
            )
            else -> throw typeMismatch(data, "type", type2)
        }
    }
}
