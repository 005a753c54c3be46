/*
 * Converts StrokeStyle to and from JSON using a "type" discriminator of "solid" or "dashed".
 * Serialization writes only that discriminator. Deserialization reads it and, when the context's
 * templates hold a StrokeStyle under that name, uses that template's kind instead. It then builds
 * a stroke of the matching kind from a freshly created template. Any other kind fails in both
 * directions.
 */
package unnamed

import com.yandex.div.internal.parser.JsonPropertyParser
import com.yandex.div.json.typeMismatch
import com.yandex.div.serialization.Deserializer
import com.yandex.div.serialization.ParsingContext
import com.yandex.div.serialization.Serializer

import org.json.JSONObject

internal class StrokeStyleSerializer(private val provider: ComponentRegistry) :
    Serializer<JSONObject, StrokeStyle>,
    Deserializer<JSONObject, StrokeStyle> {
    /**
     * Only the type field is written, never any other property of the stroke. Any subtype other
     * than SolidStroke or DashedStroke throws NoWhenBranchMatchedException.
     */
    fun serializeStroke(context: ParsingContext, s: StrokeStyle): JSONObject = when (s) {
        is SolidStroke -> {
            provider.solidStrokeProvider.value
            val json = JSONObject()
            JsonPropertyParser.write(context, json, "type", "solid")
            json
        }
        is DashedStroke -> {
            provider.dashedStrokeProvider.value
            val json = JSONObject()
            JsonPropertyParser.write(context, json, "type", "dashed")
            json
        }
        else -> throw NoWhenBranchMatchedException()
    }

    override fun serialize(context: ParsingContext, value: StrokeStyle): JSONObject =
        serializeStroke(context, value)

    override fun deserialize(context: ParsingContext, data: JSONObject): StrokeStyle {
        var runtimeType: String = JsonPropertyParser.readString(context, data, "type")
        // The type string is also used as a template key. If it names a template that is a
        // DashedStroke, the result is "dashed", even though the string was the template's name.
        val outerTemplate = context.getTemplates().get(runtimeType) as? StrokeStyle
        if (outerTemplate != null) {
            runtimeType = when (outerTemplate) {
                is SolidStroke -> "solid"
                is DashedStroke -> "dashed"
                else -> throw NoWhenBranchMatchedException()
            }
        }

        // The outcome depends only on the resolved type. Each branch returns a stroke built from a
        // new default template.
        return when (runtimeType) {
            "solid" -> {
                provider.solidStrokeProvider.value
                val template = outerTemplate?.let {
                    when (it) {
                        is SolidStroke -> it.stroke
                        is DashedStroke -> it.stroke
                        else -> throw NoWhenBranchMatchedException()
                    }
                } as SolidStrokeTemplate?

                SolidStroke(SolidStrokeTemplate())
            }
            "dashed" -> {
                provider.dashedStrokeProvider.value
                val template = outerTemplate?.let {
                    when (it) {
                        is SolidStroke -> it.stroke
                        is DashedStroke -> it.stroke
                        else -> throw NoWhenBranchMatchedException()
                    }
                } as DashedStrokeTemplate?

                DashedStroke(DashedStrokeTemplate())
            }
            else -> throw typeMismatch(data, "type", runtimeType)
        }
    }
}
