/*
 * Converts validator templates to and from JSON by choosing the regex or expression parser from
 * the registry. Serializing switches on the template's class. Deserializing reads the "type"
 * string; when the context holds a template under that name, its class overrides the type and its
 * data becomes the parent that the parser fills from. A type that is still neither regex nor
 * expression fails with a type mismatch.
 */
package unnamed

import com.yandex.div.internal.parser.JsonPropertyParser
import com.yandex.div.json.typeMismatch
import com.yandex.div.serialization.Deserializer
import com.yandex.div.serialization.ParsingContext
import com.yandex.div.serialization.Serializer
import org.json.JSONException
import org.json.JSONObject

internal class ValidatorTemplateSerializer(
    private val templateMapper: ComponentRegistry
) : Serializer<ValidatorTemplate>, Deserializer<ValidatorTemplate> {

    fun serializeValue(context: ParsingContext, value: ValidatorTemplate): JSONObject {
        return when (value) {
            is RegexTemplate -> templateMapper.regexTemplateParser.value.serialize(context, value.value)
            is ExpressionTemplate -> templateMapper.expressionTemplateParser.value.serialize(context, value.value)
        }
    }

    override fun serialize(context: ParsingContext, value: ValidatorTemplate): JSONObject {
        return serializeValue(context, value)
    }

    @Throws(JSONException::class)
    override fun deserialize(context: ParsingContext, data: JSONObject): ValidatorTemplate {
        var type = JsonPropertyParser.readString(context, data, "type")
        // Example: a type "myRule" naming a stored RegexTemplate becomes "regex" with that
        // template's data as parent; a plain "regex" with no stored template gets a null parent.
        val template = context.templates.get(type) as? ValidatorTemplate
        if (template != null) {
            // Тип берётся из найденного шаблона
            type = when (template) {
                is RegexTemplate -> "regex"
                is ExpressionTemplate -> "expression"
            }
        }

        return when (type) {
            "regex" -> {
                val parser = templateMapper.regexTemplateParser.value
                // The type was taken from the template's own class, so this cast matches whenever
                // a template was found.
                val parent = template?.let {
                    when (it) {
                        is RegexTemplate -> it.value
                        is ExpressionTemplate -> it.value
                    }
                } as RegexTemplateData?
                RegexTemplate(parser.deserialize(context, parent, data))
            }
            "expression" -> {
                val parser = templateMapper.expressionTemplateParser.value
                val parent = template?.let {
                    when (it) {
                        is RegexTemplate -> it.value
                        is ExpressionTemplate -> it.value
                    }
                } as ExpressionTemplateData?
                ExpressionTemplate(parser.deserialize(context, parent, data))
            }
            else -> throw typeMismatch(data, "type", type)
        }
    }
}
