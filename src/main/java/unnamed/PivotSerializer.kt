/*
 * Converts Pivot values to and from JSON objects. The "type" field picks the concrete kind: fixed
 * and percentage pivots are read directly, and any other type name is looked up as a stored
 * template and resolved against the same data. Serialization dispatches on the Pivot subclass
 * instead, so it writes only the fixed and percentage forms. Each branch first reads the matching
 * lazy parser in the registry so that it exists before the static parser call.
 */
package unnamed

import com.yandex.div.internal.parser.JsonExpressionParser
import com.yandex.div.internal.parser.JsonPropertyParser
import com.yandex.div.internal.parser.NUMBER_TO_DOUBLE
import com.yandex.div.internal.parser.TYPE_HELPER_DOUBLE
import com.yandex.div.json.typeMismatch
import com.yandex.div.serialization.Deserializer
import com.yandex.div.serialization.ParsingContext
import com.yandex.div.serialization.Serializer
import org.json.JSONObject

class PivotSerializer(val providers: ComponentRegistry) : Serializer<Pivot, JSONObject>, Deserializer<JSONObject, Pivot> {

    override fun serialize(context: ParsingContext, value: Pivot): JSONObject {
        return serializeValue(context, value)
    }

    override fun deserialize(context: ParsingContext, data: JSONObject): Pivot {
        // A missing "type" field is read as "pivot-fixed".
        return when (val type = JsonPropertyParser.readOptionalString(context, data, "type") ?: "pivot-fixed") {
            "pivot-fixed" -> {
                // forces the lazily created parser
                providers.pivotFixedParser.value
                FixedPivot(PivotFixedParser.deserialize(context, data))
            }
            "pivot-percentage" -> {
                providers.pivotPercentageParser.value
                // Reads "value" as a double expression; numbers are converted to double.
                val expression = JsonExpressionParser.readExpression(context, data, "value", TYPE_HELPER_DOUBLE, NUMBER_TO_DOUBLE)
                PercentagePivot(PivotPercentage(expression))
            }
            else -> {
                // If the stored template is not a PivotTemplate, a type mismatch is thrown against
                // the "type" field.
                val template = context.templates.getOrThrow(type, data) as? PivotTemplate
                    ?: throw typeMismatch(data, "type", type)
                providers.pivotTemplateResolver.value.resolve(context, template, data)
            }
        }
    }

    /**
     * The when has no else branch, so it compiles only while FixedPivot and PercentagePivot cover
     * every Pivot; adding a subclass requires a branch here.
     */
    fun serializeValue(context: ParsingContext, value: Pivot) = when(value) {
        is FixedPivot -> {
            providers.pivotFixedParser.value
            PivotFixedParser.serialize(context, value.value)
        }
        is PercentagePivot -> {
            providers.pivotPercentageParser.value
            PivotPercentageParser.serialize(context, value.value)
        }
    }
}
