/*
 * Holds three template fields as a JSON template and produces its JSON by handing itself to a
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

class ThreeFieldJsonTemplate(
    val firstField: Field<*>,
    val secondField: Field<*>,
    val thirdField: Field<*>,
) : JsonTemplate<Any>, JSONSerializable {
    /**
     * This block runs once, when the class is initialized, so the shared defaults are touched
     * before any instance exists.
     */
    companion object {
        init {
            // Loads the shared defaults and builds the default expression; the result is not kept.
            ThreeFieldTemplateDefaults.instance
            Expression.constant(10L)
        }
    }
    /**
     * This class reads none of its own fields here, so the serializer call with the built-in
     * parsing context decides the output.
     */
    override fun writeToJSON(): JSONObject {
        return builtInParserComponent.Y1.value.serialize(builtInParsingContext, this)
    }
}
