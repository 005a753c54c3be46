/*
 * Converts input-validator templates to and from JSON, for the regex variant and the expression
 * variant. Serialization passes the wrapped fields of each variant to the matching parser held by
 * the registry. Deserialization reads "type" and looks it up among the context's templates to find
 * a parent. If a parent is found, its variant decides the branch; if not, the raw type string
 * decides it. Each branch reads its one field, falling back to the parent's field, and any other
 * type raises a type mismatch.
 */
package unnamed

import com.yandex.div.internal.parser.ANY_TO_BOOLEAN
import com.yandex.div.internal.parser.JsonFieldParser
import com.yandex.div.internal.parser.JsonPropertyParser
import com.yandex.div.internal.parser.TYPE_HELPER_BOOLEAN
import com.yandex.div.internal.parser.TYPE_HELPER_STRING
import com.yandex.div.json.typeMismatch
import com.yandex.div.serialization.Deserializer
import com.yandex.div.serialization.ParsingContext
import com.yandex.div.serialization.Serializer
import com.yandex.div.serialization.restrictPropertyOverride
import org.json.JSONException
import org.json.JSONObject

class ExpressionTemplateSerializer(
    val templates: ComponentRegistry
) : Serializer<InputValidatorTemplate>, Deserializer<InputValidatorTemplate> {
    override fun serialize(context: ParsingContext, value: InputValidatorTemplate): JSONObject = when (value) {
        is RegexInputValidatorTemplate -> templates.regexValidatorParser.value.serialize(context, value.value)
        is ExpressionInputValidatorTemplate -> templates.expressionValidatorParser.value.serialize(context, value.value)
    }

    @Throws(JSONException::class)
    override fun deserialize(context: ParsingContext, data: JSONObject): InputValidatorTemplate {
        val type = JsonPropertyParser.readString(context, data, "type")
        // The type may name a registered template rather than a built-in kind; the safe cast turns
        // a missing template or a non-validator template into null, meaning no parent.
        val templateParent = context.templates.get(type) as? InputValidatorTemplate
        // Example: "regex" with no registered template stays "regex"; a name registered as a
        // RegexInputValidatorTemplate also becomes "regex"; an unregistered "foo" reaches the else
        // branch below and throws.
        val logicalType = when (templateParent) {
            null -> type
            is RegexInputValidatorTemplate -> "regex"
            is ExpressionInputValidatorTemplate -> "expression"
        }

        return when (logicalType) {
            "regex" -> {
                val componentDeserializer = templates.regexValidatorParser.value
                // Because the logical type came from the parent's variant, this branch only sees
                // null or a regex parent, so the cast to RegexValidatorFields? holds.
                val componentTemplateParent = when (templateParent) {
                    null -> null
                    is RegexInputValidatorTemplate -> templateParent.value
                    is ExpressionInputValidatorTemplate -> templateParent.value
                } as RegexValidatorFields?
                val allowPropertyOverride = context.allowPropertyOverride
                RegexInputValidatorTemplate(
                    RegexValidatorFields(
                        JsonFieldParser.readFieldWithExpression(
                            context.restrictPropertyOverride(),
                            data,
                            "pattern",
                            TYPE_HELPER_STRING,
                            allowPropertyOverride,
                            componentTemplateParent?.pattern
                        )
                    )
                )
            }

            "expression" -> {
                val componentDeserializer = templates.expressionValidatorParser.value
                // Only null or an expression parent reaches this branch, for the same reason as in
                // the regex branch.
                val componentTemplateParent = when (templateParent) {
                    null -> null
                    is RegexInputValidatorTemplate -> templateParent.value
                    is ExpressionInputValidatorTemplate -> templateParent.value
                } as ExpressionValidatorFields?
                val allowPropertyOverride = context.allowPropertyOverride
                // The condition is read as a boolean field that may hold an expression, and
                // ANY_TO_BOOLEAN converts the raw JSON value.
                ExpressionInputValidatorTemplate(
                    ExpressionValidatorFields(
                        JsonFieldParser.readFieldWithExpression(
                            context.restrictPropertyOverride(),
                            data,
                            "condition",
                            TYPE_HELPER_BOOLEAN,
                            allowPropertyOverride,
                            componentTemplateParent?.condition,
                            ANY_TO_BOOLEAN
                        )
                    )
                )
            }

            else -> throw typeMismatch(data, "type", logicalType)
        }
    }
}
