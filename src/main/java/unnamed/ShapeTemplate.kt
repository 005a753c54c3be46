/*
 * Holds seven untyped template fields describing a shape: corners, padding, border, background,
 * shadow, alignment and size. Writing it to JSON hands the whole object, with the built-in parsing
 * context, to the shape template parser of the built-in parser component.
 */
package unnamed

import com.yandex.div.internal.template.Field
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.JsonTemplate
import com.yandex.div.json.expressions.Expression
import com.yandex.div.serialization.builtInParserComponent
import com.yandex.div.serialization.builtInParsingContext
import org.json.JSONObject

class ShapeTemplate(
    val corners: Field<*>,
    val padding: Field<*>,
    val border: Field<*>,
    val background: Field<*>,
    val shadow: Field<*>,
    val alignment: Field<*>,
    val size: Field<*>
) : JSONSerializable, JsonTemplate<Any> {
    override fun writeToJSON(): JSONObject =
        builtInParserComponent.shapeTemplateParser.value.serializeValue(builtInParsingContext, this)

    companion object {
        private val default = Expression.constant(ShapeStyle.NONE)
    }
}
