/*
 * Converts filters to and from JSON by switching on the "type" property: "blur" goes through
 * BlurFilterParser, "rtl_mirror" needs no other data, and any other name is resolved as a template
 * taken from the parsing context. serialize only delegates to serializeFilter, which picks the
 * branch by the filter's runtime class, and both directions read the ComponentRegistry held in
 * provider.
 */
package unnamed

import com.yandex.div.internal.parser.JsonPropertyParser
import com.yandex.div.json.typeMismatch
import com.yandex.div.serialization.Deserializer
import com.yandex.div.serialization.ParsingContext
import com.yandex.div.serialization.Serializer
import org.json.JSONException
import org.json.JSONObject

class FilterSerializer(
    val provider: ComponentRegistry,
) : Serializer<Filter>, Deserializer<Filter> {

    @Throws(JSONException::class)
    override fun deserialize(context: ParsingContext, value: JSONObject): Filter {
        val type = JsonPropertyParser.readString(context, value, "type")
        val registry = provider
        return when {
            type == "blur" -> {
                registry.blurParser.value
                BlurFilter(BlurFilterParser.deserialize(context, value))
            }
            type == "rtl_mirror" -> {
                registry.rtlParser.value
                RtlMirrorFilter(RtlMirrorFilterData())
            }
            else -> {
                // Any other type name is treated as a template id: getOrThrow looks it up in the
                // context's templates, and a template that is not a FilterEntityTemplate raises a
                // type mismatch on the "type" property.
                val template = context.templates.getOrThrow(type, value)
                registry.templateResolver.value.resolve(context, template as? FilterEntityTemplate ?: throw typeMismatch(value, "type", type), value)
            }
        }
    }

    override fun serialize(context: ParsingContext, value: Filter): JSONObject =
        serializeFilter(context, value)

    fun serializeFilter(context: ParsingContext, value: Filter): JSONObject {
        val registry = provider
        return when (value) {
            is BlurFilter -> {
                registry.blurParser.value
                BlurFilterParser.serialize(
                    context,
                    value.blur,
                )
            }
            is RtlMirrorFilter -> {
                registry.rtlParser.value
                val json = JSONObject()
                // An RTL mirror filter carries no data of its own, so its JSON holds only the type
                // tag, which deserialize maps back to a fresh RtlMirrorFilterData.
                JsonPropertyParser.write(context, json, "type", "rtl_mirror")
                json
            }
        }
    }
}
