/*
 * Holds four template Fields (delay, duration, start delay and repeat count) and writes itself to
 * JSON through a PairTemplateSerializer.
 */
package unnamed

import com.yandex.div.internal.template.Field
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.JsonTemplate
import com.yandex.div.json.expressions.Expression
import com.yandex.div.serialization.builtInParserComponent
import com.yandex.div.serialization.builtInParsingContext
import org.json.JSONObject

class PairTemplate(
    val delay: Field<*>,
    val duration: Field<*>,
    val startDelay: Field<*>,
    val repeatCount: Field<*>
) : com.yandex.div.json.JSONSerializable, JsonTemplate<JSONSerializable> {

    /**
     * The serializer is fetched from the shared built-in parser component. The cast throws
     * ClassCastException if the held value is of another type, and serialization uses the built-in
     * parsing context.
     */
    override fun writeToJSON(): JSONObject {
        val value = builtInParserComponent.F.value as PairTemplateSerializer
        return value.serializeTemplate(builtInParsingContext, this)
    }

    companion object {
        init {
            val zero = 0L
            Expression.constant(zero)
            Expression.constant(zero)
            Expression.constant(zero)
            Expression.constant(zero)
        }
    }
}
