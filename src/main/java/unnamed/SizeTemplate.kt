/*
 * Wraps a single template Field and writes it to JSON by passing itself and the built-in parsing
 * context to the writer obtained from the component's K2. The companion keeps the TemplateDefaults
 * instance and a constant default expression of 15.
 */
package unnamed

import com.yandex.div.internal.template.Field
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.JsonTemplate
import com.yandex.div.json.expressions.Expression
import com.yandex.div.serialization.builtInParserComponent
import com.yandex.div.serialization.builtInParsingContext
import org.json.JSONObject

class SizeTemplate(
    @JvmField val field: Field<*>,
) : JSONSerializable, JsonTemplate<Any> {

    override fun writeToJSON(): JSONObject {
        val component = builtInParserComponent
        return component.K2.value.writeJson(builtInParsingContext, this)
    }

    companion object {
        private val templateDefaults: Any = TemplateDefaults.instance
        private val DEFAULT_VALUE = Expression.constant(15L)
    }
}
