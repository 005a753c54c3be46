/*
 * Template holding three Field values. It writes itself to a JSONObject by handing this instance
 * and the built-in parsing context to a serializer from the built-in parser component.
 */
package unnamed

import com.yandex.div.internal.template.Field
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.JsonTemplate
import com.yandex.div.json.expressions.Expression
import com.yandex.div.serialization.getBuiltInParserComponent
import com.yandex.div.serialization.getBuiltInParsingContext

import org.json.JSONObject

class ThreeFieldSerializable(
    val primaryField: Field<*>,
    val secondaryField: Field<*>,
    val tertiaryField: Field<*>,
) : JSONSerializable, JsonTemplate<Any> {
    override fun writeToJSON(): JSONObject = getBuiltInParserComponent().run {
        // Inside run, a plain this would be the parser component, so the labeled this is needed to
        // pass the template itself.
        B0.value.serialize(getBuiltInParsingContext(), this@ThreeFieldSerializable)
    }
    companion object {
        private val DEFAULT_VALUE_EXPRESSION = Expression.constant(true)
    }
}
