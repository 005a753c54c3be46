/*
 * Holds four untyped template fields and writes itself to JSON by passing itself, with the
 * built-in parsing context, to the built-in filter template parser.
 */
package unnamed

import com.yandex.div.internal.template.Field
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.JsonTemplate
import com.yandex.div.json.expressions.Expression
import com.yandex.div.serialization.builtInParserComponent
import com.yandex.div.serialization.builtInParsingContext
import org.json.JSONObject

class FilterTemplate(
    @JvmField val flag: Field<*>,
    @JvmField val value: Field<*>,
    @JvmField val items: Field<*>,
    @JvmField val target: Field<*>,
) : JSONSerializable, JsonTemplate<Any> {

    companion object {
        init {
            Expression.constant(false)
        }
    }

    /**
     * Nothing is built here; the output is whatever that parser's serialize produces for these
     * fields.
     */
    override fun writeToJSON(): JSONObject =
        builtInParserComponent.filterTemplateParser.value.serialize(
            builtInParsingContext,
            this,
        )
}
