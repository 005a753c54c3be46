/*
 * Converts FillStyle values to and from JSON. Serializing writes a ParticlesFill or SolidFill
 * through its own parser. Deserializing dispatches on the "type" string to those parsers or, for
 * any other type, to a template from the context that is resolved into a FillStyle. The parsers
 * and template resolver are read from the ComponentRegistry's value properties on every call.
 */
package unnamed

import com.yandex.div.internal.parser.JsonPropertyParser
import com.yandex.div.json.typeMismatch
import com.yandex.div.serialization.Deserializer
import com.yandex.div.serialization.ParsingContext
import com.yandex.div.serialization.Serializer
import org.json.JSONException
import org.json.JSONObject

class ParticleOrSolidSerializer(val components: ComponentRegistry) : Serializer<JSONObject, FillStyle>, Deserializer<JSONObject, FillStyle> {

    fun serializeValue(context: ParsingContext, value: FillStyle): JSONObject? {
        // Each known subtype is unwrapped to its inner value before that value is passed to its
        // parser.
        if (value is ParticlesFill) {
            val parser = components.particlesParser.value as ParticlesFillParser
            return parser.serialize(context, (value as ParticlesFill).value)
        }
        if (value is SolidFill) {
            components.solidParser.value as SolidFillParser
            return SolidFillParser.serialize(context, (value as SolidFill).value)
        }
        // Any other FillStyle subtype goes to Errors.throwNoWhenBranch; if that call returns, the
        // null here makes serialize fail.
        Errors.throwNoWhenBranch()
        return null
    }

    @Throws(JSONException::class)
    override fun deserialize(context: ParsingContext, o: JSONObject): FillStyle {
        val data = o
        // The "type" field chooses the branch: for example, {"type":"solid"} goes to
        // SolidFillParser and {"type":"particles"} to the particles parser.
        val readString = JsonPropertyParser.readString(context, data, "type")
        var result: FillStyle
        if (readString == "particles") {
            val a = (components.particlesParser.value as ParticlesFillParser).deserialize(context, data)
            result = ParticlesFill(a)
        } else if (readString == "solid") {
            components.solidParser.value as SolidFillParser
            val a2 = SolidFillParser.deserialize(context, data)
            result = SolidFill(a2)
        } else {
            // Any other type is looked up as a template name, and a template that is not a
            // FillStyleTemplate raises typeMismatch on "type".
            val orThrow = context.templates.getOrThrow(readString, data)
            if (orThrow !is FillStyleTemplate) {
                throw typeMismatch(data, "type", readString)
            }
            // The template is resolved against the same JSON object, so the object's own fields
            // feed the result.
            result = (components.templateResolver.value as FillTemplateResolver).resolve(context, orThrow, data)
        }
        return result
    }

    override fun serialize(context: ParsingContext, o: FillStyle): JSONObject {
        // The !! turns a null from serializeValue into a NullPointerException.
        return this.serializeValue(context, o)!!
    }
}
