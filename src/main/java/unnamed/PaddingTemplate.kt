/*
 * Holds seven raw template Fields and writes them back to JSON. writeToJSON passes this template
 * and the built-in parsing context to the writer obtained from the parser component's Z2. The
 * companion defines constant default expressions: 0 for each of the four paddings and SizeUnit.DP
 * for the unit.
 */
package unnamed

import com.yandex.div.internal.template.Field
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.JsonTemplate
import com.yandex.div.json.expressions.Expression
import com.yandex.div.serialization.builtInParserComponent
import com.yandex.div.serialization.builtInParsingContext
import org.json.JSONObject

class PaddingTemplate(
    @JvmField val paddingStart: Field<*>,
    @JvmField val paddingTop: Field<*>,
    @JvmField val paddingEnd: Field<*>,
    @JvmField val paddingBottom: Field<*>,
    @JvmField val spacing: Field<*>,
    @JvmField val radius: Field<*>,
    @JvmField val size: Field<*>,
) : JSONSerializable, JsonTemplate<Any> {

    override fun writeToJSON(): JSONObject {
        val component = builtInParserComponent
        // The value is read on every call, so each write goes through the component's current
        // object and the shared parsing context.
        return component.Z2.value.writeJson(builtInParsingContext, this)
    }

    companion object {
        private val PADDING_START_DEFAULT_VALUE = Expression.constant(0L)
        private val PADDING_TOP_DEFAULT_VALUE = Expression.constant(0L)
        private val PADDING_END_DEFAULT_VALUE = Expression.constant(0L)
        private val PADDING_BOTTOM_DEFAULT_VALUE = Expression.constant(0L)
        private val UNIT_DEFAULT_VALUE = Expression.constant(SizeUnit.DP)
    }
}
