/*
 * Holds an animation template's five raw fields, an interpolator and four factors, and writes
 * itself to JSON by passing itself and the built-in parsing context to a serializer taken from the
 * built-in parser component. Its companion builds constant expressions once, when the class is
 * initialised.
 */
package unnamed

import com.yandex.div.internal.template.Field
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.JsonTemplate
import com.yandex.div.json.expressions.Expression
import com.yandex.div.serialization.getBuiltInParserComponent
import com.yandex.div.serialization.getBuiltInParsingContext
import org.json.JSONObject

class AnimationTemplate3(
    @JvmField val interpolator: Field<*>,
    @JvmField val firstFactor: Field<*>,
    @JvmField val secondFactor: Field<*>,
    @JvmField val thirdFactor: Field<*>,
    @JvmField val fourthFactor: Field<*>
) : JSONSerializable, JsonTemplate<JSONSerializable> {

    override fun writeToJSON(): JSONObject {
        // The cast throws ClassCastException if r5 holds anything other than an
        // AnimationTemplateSerializer.
        val serializer = getBuiltInParserComponent().r5.value as AnimationTemplateSerializer
        return serializer.serialize(getBuiltInParsingContext(), this)
    }

    companion object {
        // Default expressions, created when the class is loaded.
        init {
            Expression.constant(AnimationInterpolator.EASE_IN_OUT)
            Expression.constant(1.0)
            Expression.constant(1.0)
            Expression.constant(1.0)
            Expression.constant(1.0)
        }
    }
}
