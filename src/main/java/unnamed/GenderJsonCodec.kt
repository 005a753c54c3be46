/*
 * Converts a CountSpec to and from a JSONObject, with the "type" string picking the variant.
 * "infinity" and "fixed" are handled directly. Any other type is looked up as a CountTemplate in
 * the parsing context and resolved through component's templateResolver.
 */
package unnamed

import com.yandex.div.internal.parser.JsonPropertyParser
import com.yandex.div.json.typeMismatch
import com.yandex.div.serialization.Deserializer
import com.yandex.div.serialization.ParsingContext
import com.yandex.div.serialization.Serializer

import org.json.JSONException
import org.json.JSONObject

class GenderJsonCodec(@JvmField val component: ParserComponent) : Serializer<JSONObject, CountSpec>,
    Deserializer<JSONObject, CountSpec> {

    override fun serialize(context: ParsingContext, value: CountSpec): JSONObject = writeJson(context, value)

    /**
     * An infinite spec becomes just {"type":"infinity"}. A fixed spec's JSON comes wholly from
     * FixedCountParser.
     */
    fun writeJson(context: ParsingContext, value: CountSpec): JSONObject {
        val component = this.component
        return when (value) {
            is InfiniteCountSpec -> {
                component.infinityParser.value
                val json = JSONObject()
                JsonPropertyParser.write(context, json, "type", "infinity")
                json
            }
            is FixedCountSpec -> {
                component.fixedParser.value
                FixedCountParser.serialize(context, value.value)
            }
        }
    }

    @Throws(JSONException::class)
    override fun deserialize(context: ParsingContext, data: JSONObject): CountSpec {
        val type = JsonPropertyParser.readString(context, data, "type")
        val component = this.component
        return if (type == "infinity") {
            component.infinityParser.value
            InfiniteCountSpec(InfiniteCount())
        } else if (type == "fixed") {
            component.fixedParser.value
            // A fixed spec is read from the same object that holds "type", not from a nested
            // field.
            FixedCountSpec(FixedCountParser.deserialize(context, data))
        } else {
            // An unknown type is tried as a template id. A lookup result that is not a
            // CountTemplate raises a type mismatch on "type".
            val template = context.templates.getOrThrow(type, data) as? CountTemplate
                ?: throw typeMismatch(data, "type", type)
            component.templateResolver.value.resolve(context, template, data)
        }
    }
}
