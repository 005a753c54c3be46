/*
 * Holds one Field for each text style property of a component (size and unit, weight, spacing,
 * line height, color, underline, strikethrough, visibility) and turns itself into JSON by passing
 * itself to ComponentTemplateSerializer.
 */
package unnamed

import com.yandex.div.internal.template.Field
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.JsonTemplate
import com.yandex.div.json.expressions.Expression
import com.yandex.div.serialization.builtInParserComponent
import com.yandex.div.serialization.builtInParsingContext
import org.json.JSONObject

class ComponentTemplate(
    val fontSize: Field<*>,
    val fontSizeUnit: Field<*>,
    val fontWeight: Field<*>,
    val letterSpacing: Field<*>,
    val lineHeight: Field<*>,
    val textColor: Field<*>,
    val underline: Field<*>,
    val strikethrough: Field<*>,
    val visibility: Field<*>
) : com.yandex.div.json.JSONSerializable, JsonTemplate<JSONSerializable> {

    /**
     * The serializer comes from the shared built-in parser component. The cast throws
     * ClassCastException if the held value is not a ComponentTemplateSerializer.
     */
    override fun writeToJSON(): JSONObject {
        return (builtInParserComponent.i7.value as ComponentTemplateSerializer)
            .serializeTemplate(builtInParsingContext, this)
    }

    companion object {
        init {
            Expression.constant(12L)
            Expression.constant(FontSizeUnit.SP)
            Expression.constant(0.0)
            Expression.constant(-0x1000000)
        }
    }
}
