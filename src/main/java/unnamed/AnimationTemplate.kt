/*
 * Holds five animation fields (duration, direction, interpolator, start delay and end value) as a
 * JSON template and turns them into a JSONObject. The constructor only stores its arguments.
 * Writing is handed to the writer taken from the built-in parser component, which gets the shared
 * parsing context and this instance.
 */
package unnamed

import com.yandex.div.internal.template.Field
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.JsonTemplate
import com.yandex.div.json.expressions.Expression
import com.yandex.div.serialization.getBuiltInParserComponent
import com.yandex.div.serialization.getBuiltInParsingContext

import org.json.JSONObject

public class AnimationTemplate(
        duration: Field<*>,
        direction: Field<*>,
        interpolator: Field<*>,
        startDelay: Field<*>,
        endValue: Field<*>
)  : JSONSerializable, JsonTemplate<Any> {
    public val duration: Field<*>
    public val direction: Field<*>
    public val interpolator: Field<*>
    public val startDelay: Field<*>
    public final val endValue: Field<*>


    /**
     * Copies each constructor argument into its matching property without checking it.
     */
    init {
        this.duration = duration
        this.direction = direction
        this.interpolator = interpolator
        this.startDelay = startDelay
        this.endValue = endValue
    }

    companion object {
        // Default-value expressions are built when the class loads; the results are not kept.
        init {
            Expression.constant(200L)
            Expression.constant(AnimationDirection.BOTTOM)
            Expression.constant(InterpolatorConverters.EASE_IN_OUT)
            Expression.constant(0L)
        }
    }

    /**
     * The c7 value is cast to AnimationTemplateWriter, so any other type there fails with
     * ClassCastException before serializing.
     */
    public override fun writeToJSON(): JSONObject {
        return (getBuiltInParserComponent().c7.value as AnimationTemplateWriter)
            .serialize(getBuiltInParsingContext(), this)
    }
}
