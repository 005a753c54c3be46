/*
 * Converts background templates to and from JSON, dispatching on a "type" field. Serializing picks
 * the gradient or radial-gradient parser from the template's subclass. Deserializing reads "type"
 * and builds one of those two wrappers from the same object. Any other type is looked up among the
 * context's templates and passed to the template resolver. The parsers are reached through the
 * registry's lazy values.
 */
package unnamed

import com.yandex.div.internal.parser.JsonPropertyParser
import com.yandex.div.json.typeMismatch
import com.yandex.div.serialization.Deserializer
import com.yandex.div.serialization.ParsingContext
import com.yandex.div.serialization.Serializer
import org.json.JSONObject

class BackgroundSerializer constructor(private val component: ComponentRegistry) :
    Serializer<JSONObject, BackgroundTemplateBase>, Deserializer<JSONObject, BackgroundTemplateBase> {
    fun serializeBackground(context: ParsingContext, backgroundTemplateBase: BackgroundTemplateBase): JSONObject {
        // Only GradientBackground and RadialBackground are handled; any other subclass raises
        // NoWhenBranchMatchedException.
        return when (backgroundTemplateBase) {
            is GradientBackground -> component.gradientParser.value.serialize(context, backgroundTemplateBase.value)
            is RadialBackground -> component.radialGradientParser.value.serialize(context, backgroundTemplateBase.value)
            else -> throw NoWhenBranchMatchedException()
        }

    }

    override fun deserialize(context: ParsingContext, valObject: JSONObject): BackgroundTemplateBase {
        val s = JsonPropertyParser.readString(context, valObject,
            "type"
        )
        // For example, {"type":"radial_gradient", ...} is parsed whole by the radial parser and
        // wrapped as RadialBackground.
        return when {
            (s == "gradient") -> GradientBackground(component.gradientParser.value.deserialize(context, valObject))
            s == "radial_gradient" -> RadialBackground(component.radialGradientParser.value.deserialize(context, valObject))
            else -> when (val orThrow = context.templates.getOrThrow(s, valObject)) {
                is BackgroundTemplate -> component.templateResolver.value.resolve(context, orThrow, valObject)
                else -> throw typeMismatch(valObject, "type", s)
            }
        }

    }

    override fun serialize(context: ParsingContext, value: BackgroundTemplateBase) = serializeBackground(context, value)
}
