/*
 * Pairs a size-unit expression with a numeric value expression and writes them to JSON as "unit"
 * and "value". Two pairs can be compared after each side is evaluated with its own resolver.
 * hash() combines the class with both expressions once and keeps the result in cachedHash for
 * later calls.
 */
package unnamed

import com.yandex.div.data.Hashable
import com.yandex.div.internal.parser.JsonExpressionParser
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.expressions.Expression
import com.yandex.div.json.expressions.ExpressionResolver
import com.yandex.div.serialization.builtInParserComponent
import com.yandex.div.serialization.builtInParsingContext
import org.json.JSONObject

class ExpressionPair(val unit: Expression<SizeUnit>, val value: Expression<*>) : JSONSerializable, Hashable {

    var cachedHash: Int? = null

    /**
     * True when both units evaluate to the same SizeUnit instance and both values, as Double, are
     * equal; Int 16 and Double 16.0 match. A null other gives false, and a non-Number value fails
     * the cast.
     */
    fun isEquivalentTo(other: ExpressionPair?, resolver: ExpressionResolver, otherResolver: ExpressionResolver): Boolean {
        other ?: return false
        return (unit.evaluate(resolver) === other.unit.evaluate(otherResolver)) &&
                ((value.evaluate(resolver) as Number).toDouble() == (other.value.evaluate(otherResolver) as Number).toDouble())
    }

    companion object {
        private val DEFAULT_UNIT: Expression<SizeUnit> = Expression.constant(SizeUnit.DP)
    }

    override fun writeToJSON(): JSONObject {
        // Makes sure the shared serializer has been created.
        builtInParserComponent.M2.value
        val context = builtInParsingContext
        val json = JSONObject()
        // The unit goes through SizeUnit.toStringConverter; the value below is written without a
        // converter.
        JsonExpressionParser.writeExpression(context, json, "unit", unit, SizeUnit.toStringConverter)
        JsonExpressionParser.writeExpression(context, json, "value", value)
        return json
    }

    override fun hash(): Int {
        val cached = cachedHash
        if (cached != null) return cached
        // Sum of three Int hashes, which wraps on overflow; because unit and value are vals, the
        // cached result stays valid.
        val hash = ExpressionPair::class.hashCode() + unit.hashCode() + value.hashCode()
        cachedHash = hash
        return hash
    }
}
