/*
 * Holds four template fields for a Div JSON template and can write itself back out as a
 * JSONObject.
 */
package unnamed

import com.yandex.div.internal.template.Field
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.JsonTemplate
import com.yandex.div.json.expressions.Expression
import com.yandex.div.serialization.builtInParserComponent
import com.yandex.div.serialization.builtInParsingContext
import org.json.JSONObject

class ParamsTemplate(
    val firstField: Field<*>,
    val secondField: Field<*>,
    val thirdField: Field<*>,
    val fourthField: Field<*>,
) : JSONSerializable, JsonTemplate<Any> {

    /**
     * Hands this template, together with the built-in parsing context, to a serializer obtained
     * from the built-in parser component, and returns the JSONObject it produces.
     */
    override fun writeToJSON(): JSONObject {
        return builtInParserComponent.N6.value.serialize(builtInParsingContext, this)
    }
    private companion object {
        init {
            Expression.constant(0.19)
            Expression.constant(2L)
            Expression.constant(0)
        }
    }
}
