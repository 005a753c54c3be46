/*
 * Holds four expression fields and writes itself to JSON by passing the built-in parsing context
 * and itself to aj4.b.
 */
package unnamed

import com.yandex.div.internal.template.Field
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.JsonTemplate
import com.yandex.div.json.expressions.Expression
import com.yandex.div.serialization.ParsingContext
import com.yandex.div.serialization.builtInParserComponent
import com.yandex.div.serialization.builtInParsingContext
import org.json.JSONObject

class FadeTransitionTemplate(
    val alpha: Field<Expression<Double>>,
    val duration: Field<Expression<Long>>,
    val interpolator: Field<Expression<hb4>>,
    val startDelay: Field<Expression<Long>>
) : JSONSerializable, JsonTemplate<Any> {

    companion object {
        /**
         * Builds constant expressions for 0.0, 200L, hb4.EASE_IN_OUT and 0L once, when the class
         * is initialized.
         */
        init {
            Expression.constant(0.0)
            Expression.constant(200L)
            Expression.constant(hb4.EASE_IN_OUT)
            Expression.constant(0L)
        }
    }

    override fun writeToJSON(): JSONObject {
        val value = builtInParserComponent.f3.value as aj4
        val context: ParsingContext = builtInParsingContext
        return aj4.b(context, this)
    }
}
