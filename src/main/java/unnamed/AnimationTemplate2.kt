/*
 * Holds the eight raw template fields of an animation and turns them into JSON by passing itself
 * and the built-in parsing context to the parser component's r1 entry.
 */
package unnamed

import com.yandex.div.internal.template.Field
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.JsonTemplate
import com.yandex.div.json.expressions.Expression
import com.yandex.div.serialization.getBuiltInParserComponent
import com.yandex.div.serialization.getBuiltInParsingContext
import org.json.JSONObject

class AnimationTemplate2(
    val duration: Field<*>,

    val interpolator: Field<*>,

    val startDelay: Field<*>,

    val alphaFrom: Field<*>,

    val alphaTo: Field<*>,

    val scaleFrom: Field<*>,

    val scaleTo: Field<*>,

    val pivot: Field<*>,
) : JSONSerializable, JsonTemplate<Any> {
    override fun writeToJSON(): JSONObject {
        // r1.value must be a jb4, or this cast throws ClassCastException.
        return (getBuiltInParserComponent().r1.value as jb4).a(getBuiltInParsingContext(), this)
    }

    /**
     * The defaults are duration 300, the SPRING interpolator and start delay 0, each a constant
     * expression.
     */
    companion object {

        val DURATION_DEFAULT_VALUE = Expression.constant(300L)

        val INTERPOLATOR_DEFAULT_VALUE = Expression.constant(hb4.SPRING)

        val START_DELAY_DEFAULT_VALUE = Expression.constant(0L)
    }
}
