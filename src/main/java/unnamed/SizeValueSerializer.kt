/*
 * Converts size value templates to and from JSON, choosing between an infinity variant and a fixed
 * variant by a "type" string. Serialization writes only the type tag for infinity and hands fixed
 * values to the fixed-size parser. Deserialization reads the type and lets a stored template named
 * by it override that type. It then builds the matching variant, passing any parent fixed template
 * to the fixed parser. Unknown types raise a type mismatch error.
 */
package unnamed

import com.yandex.div.internal.parser.JsonPropertyParser
import com.yandex.div.json.typeMismatch
import com.yandex.div.serialization.Deserializer
import com.yandex.div.serialization.ParsingContext
import com.yandex.div.serialization.Serializer
import org.json.JSONException
import org.json.JSONObject

class SizeValueSerializer(val components: ParsingComponent) :
    Serializer<JSONObject, SizeValueTemplate>, Deserializer<JSONObject, SizeValueTemplate> {
    fun serializeValue(context: ParsingContext, value: SizeValueTemplate): JSONObject {
        return when (value) {
            is InfinitySizeValueTemplate -> {
                // The infinity variant has no properties of its own, only its type tag is written.
                components.infinitySizeTemplateParser.value
                val json = JSONObject()
                JsonPropertyParser.write(context, json, "type", "infinity")
                json
            }
            is FixedSizeValueTemplate -> components.fixedSizeTemplateParser.value.serialize(context, value.value)
        }
    }

    @Throws(JSONException::class)
    override fun deserialize(context: ParsingContext, data: JSONObject): SizeValueTemplate {
        var type = JsonPropertyParser.readString(context, data, "type")
        // The type string may name a stored template rather than a variant. In that case the
        // template's own variant decides the type, so a name mapped to a FixedSizeValueTemplate
        // becomes "fixed".
        val template = context.templates.get(type) as? SizeValueTemplate

        if (template != null) {
            type = when (template) {
                is InfinitySizeValueTemplate -> "infinity"
                is FixedSizeValueTemplate -> "fixed"
            }
        }

        val result = when (type) {
            "infinity" -> {
                // The infinity variant has no properties, so nothing is read from the parent or the data.
                components.infinitySizeTemplateParser.value
                InfinitySizeValueTemplate(InfinitySizeTemplate())
            }

            "fixed" -> {
                val resolver = components.fixedSizeTemplateParser.value
                // Here the template is either a fixed variant or null, since an infinity template
                // forces the type to "infinity" above; null means there is no parent to inherit
                // values from.
                val value = when (template) {
                    is InfinitySizeValueTemplate -> template.source
                    is FixedSizeValueTemplate -> template.value
                    null -> null
                } as FixedSizeTemplate?

                FixedSizeValueTemplate(resolver.deserialize(context, value, data))
            }

            else -> throw typeMismatch(data, "type", type)
        }

        return result
    }

    /**
     * Gives the same output as serializeValue, so both entry points write identical JSON.
     */
    override fun serialize(context: ParsingContext, value: SizeValueTemplate): JSONObject {
        return serializeValue(context, value)
    }
}
