/*
 * Holds five template fields as a JSON template and produces its JSON by handing itself to a
 * serializer taken from the built-in parser component.
 */
package unnamed

import com.yandex.div.internal.template.Field
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.JsonTemplate
import com.yandex.div.json.expressions.Expression
import com.yandex.div.serialization.builtInParserComponent
import com.yandex.div.serialization.builtInParsingContext
import org.json.JSONObject

class FiveFieldJsonTemplate(
    val firstField: Field<*>,
    val secondField: Field<*>,
    val thirdField: Field<*>,
    val fourthField: Field<*>,
    val fifthField: Field<*>,
) : JsonTemplate<Any>, JSONSerializable {
    /**
     * This block runs once, when the class is initialized.
     */
    companion object {
        init {
            // Builds the default expression; the result is not kept.
            Expression.constant(false)
        }
    }
    /**
     * This class reads none of its own fields here, so the serializer call with the built-in
     * parsing context decides the output.
     */
    override fun writeToJSON(): JSONObject {
        return builtInParserComponent.M1.value.serialize(builtInParsingContext, this)
    }
}
