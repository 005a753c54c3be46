/*
 * Serializes a single boolean expression field to JSON. writeToJSON reads the built-in parsing
 * context and hands the field to JsonFieldParser, which writes it under the key is_enabled.
 */
package unnamed

import com.yandex.div.internal.parser.JsonFieldParser
import com.yandex.div.internal.template.Field
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.JsonTemplate
import com.yandex.div.json.expressions.Expression
import com.yandex.div.serialization.builtInParserComponent
import com.yandex.div.serialization.builtInParsingContext
import org.json.JSONObject

class EnabledFieldTemplate(
    @JvmField val enabledField: Field<Expression<Boolean>>
) : JSONSerializable, JsonTemplate<Any> {
    companion object {
        private val enabledDefaultValue = Expression.constant(true)
    }

    override fun writeToJSON(): JSONObject {
        // Forces the lazily created parser entry to be initialized.
        builtInParserComponent.k8.value
        val context = builtInParsingContext
        val json = JSONObject()
        // The object is created empty just above, so is_enabled is the only key this method itself
        // adds.
        JsonFieldParser.writeExpressionField(context, json, "is_enabled", enabledField)
        return json
    }
}
