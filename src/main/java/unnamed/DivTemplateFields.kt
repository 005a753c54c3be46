/*
 * Holds three template fields and serializes itself to JSON. It does this by handing itself and
 * the built-in parsing context to the serializer that h2 holds on the built-in parser component.
 */
package unnamed

import com.yandex.div.internal.template.Field
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.JsonTemplate
import com.yandex.div.json.expressions.Expression
import com.yandex.div.serialization.getBuiltInParserComponent
import com.yandex.div.serialization.getBuiltInParsingContext
import org.json.JSONObject

class DivTemplateFields(
    val primaryField: Field,
    val secondaryField: Field,
    val tertiaryField: Field
) : JSONSerializable, JsonTemplate<Any> {

    companion object {
        private val DEFAULT_STRETCH_STRATEGY: Expression<Boolean> = Expression.constant(true)
    }

    override fun writeToJSON(): JSONObject {
        // The returned JSONObject is whatever that serializer produces for this instance, since no
        // fields are written here.
        return getBuiltInParserComponent().h2.value.serialize(getBuiltInParsingContext(), this)
    }
}
