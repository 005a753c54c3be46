/*
 * Models a style whose properties are DivKit expressions, compared by their evaluated values but
 * hashed from the expressions themselves. equalsExpressions evaluates each property of both
 * styles, each with its own resolver, so styles resolved in different variable scopes can still be
 * compared. hash sums the property hash codes once and keeps the sum in hashCache. writeToJSON
 * hands the whole object to a serializer taken from the built-in parser component.
 */
package unnamed

import com.yandex.div.data.Hashable
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.expressions.Expression
import com.yandex.div.json.expressions.ExpressionResolver
import com.yandex.div.serialization.builtInParserComponent
import com.yandex.div.serialization.builtInParsingContext
import org.json.JSONObject

class ExpressionStyle(
    val name: Expression<String>?,
    val duration: Expression<Long>,
    val sizeUnit: Expression<uz4>,
    val extras: Expression<JSONObject>?,
    val mode: Expression<wk4>?,
    val startOffset: Expression<Long>?,
    val scale: Expression<Double>,
    val nested: fv4?,
    val count: Expression<Int>,
) : JSONSerializable, Hashable {

    /**
     * Null until the first hash() call; after that it is returned as is, without recomputing.
     */
    var hashCache: Int? = null

    fun equalsExpressions(
        other: ExpressionStyle?,
        resolver: ExpressionResolver,
        otherResolver: ExpressionResolver,
    ): Boolean {
        // A null other never matches, even when every optional field here is null.
        other ?: return false
        // Elvis binds tighter than &&, so when this nested is null the nested pair matches only if
        // other.nested is also null, and the count check still runs after it.
        return name?.evaluate(resolver) == other.name?.evaluate(otherResolver)
                && duration.evaluate(resolver) == other.duration.evaluate(otherResolver)
                && sizeUnit.evaluate(resolver) == other.sizeUnit.evaluate(otherResolver)
                && extras?.evaluate(resolver) == other.extras?.evaluate(otherResolver)
                && mode?.evaluate(resolver) == other.mode?.evaluate(otherResolver)
                && startOffset?.evaluate(resolver) == other.startOffset?.evaluate(otherResolver)
                && scale.evaluate(resolver) == other.scale.evaluate(otherResolver)
                && nested?.a(other.nested, resolver, otherResolver) ?: (other.nested == null)
                && count.evaluate(resolver) == other.count.evaluate(otherResolver)
    }

    /**
     * Null optional fields add 0, so a style with name, extras, mode, startOffset and nested all
     * null hashes to the class hash plus the hashes of duration, sizeUnit, scale and count.
     */
    override fun hash(): Int = hashCache ?: let {
        var valueCache = ExpressionStyle::class.hashCode()
        valueCache += name?.hashCode() ?: 0
        valueCache += duration.hashCode()
        valueCache += sizeUnit.hashCode()
        valueCache += extras?.hashCode() ?: 0
        valueCache += mode?.hashCode() ?: 0
        valueCache += startOffset?.hashCode() ?: 0
        valueCache += scale.hashCode()
        valueCache += nested?.hash() ?: 0
        valueCache += count.hashCode()
        hashCache = valueCache
        valueCache
    }

    override fun writeToJSON(): JSONObject =
        (builtInParserComponent.h7.value as t05).a(builtInParsingContext, this)

    private companion object {
        @JvmStatic
        val TEXT_SIZE_DEFAULT_VALUE: Expression<Long> = Expression.constant(12L)

        @JvmStatic
        val TEXT_SIZE_UNIT_DEFAULT_VALUE: Expression<uz4> =
            Expression.constant(uz4.SP)

        @JvmStatic
        val DOUBLE_DEFAULT_VALUE: Expression<Double> =
            Expression.constant(0.0)

        @JvmStatic
        val COLOR_DEFAULT_VALUE: Expression<Int> =
            Expression.constant(-16777216)
    }
}
