/*
 * Holds the five gradient fields as template values and writes itself to JSON by casting a
 * component of the built-in parser to RadialGradientTemplateWriter and serializing with the
 * built-in parsing context.
 */
package unnamed

import com.yandex.div.internal.template.Field
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.JsonTemplate
import com.yandex.div.json.expressions.Expression
import com.yandex.div.serialization.BuiltInParserKt
import org.json.JSONObject

/**
 * Template for a radial gradient, written to JSON through the built-in parser component.
 */
class RadialGradientTemplate(
    @JvmField val centerX: Field<*>,
    @JvmField val centerY: Field<*>,
    @JvmField val radius: Field<*>,
    @JvmField val colors: Field<*>,
    @JvmField val stops: Field<*>,
) : JSONSerializable, JsonTemplate<Any> {

    override fun writeToJSON(): JSONObject =
        (BuiltInParserKt.getBuiltInParserComponent().p6.value as RadialGradientTemplateWriter).serialize(
            BuiltInParserKt.getBuiltInParsingContext(),
            this,
        )

    companion object {
        // Default expressions: 0.5 for both center coordinates and the farthest-corner extent for
        // the radius.
        private val centerDefault: Expression<Double> =
            Expression.constant(0.5)

        private val centerDefault2: Expression<Double> =
            Expression.constant(0.5)

        private val radiusDefault: Expression<RadialExtent> =
            Expression.constant(RadialExtent.FARTHEST_CORNER)
    }
}
