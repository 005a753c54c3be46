/*
 * Holds a dimension as expressions for value, unit kind, key and weight, and supports
 * resolver-based comparison, cached hashing and JSON serialization. Equality evaluates each
 * expression against a separate resolver for each side. The hash combines the expression objects
 * themselves, not their evaluated values, and is stored in cachedHash after the first call.
 */
package unnamed

import com.yandex.div.data.Hashable
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.expressions.Expression
import com.yandex.div.json.expressions.ExpressionResolver
import com.yandex.div.serialization.getBuiltInParserComponent
import com.yandex.div.serialization.getBuiltInParsingContext

import org.json.JSONObject

class DimensionTemplate(
    val value: Expression<Int>,
    val unit: StyleOption,
    val key: Expression<DimensionUnit>,
    val weight: Expression<Double>
) : JSONSerializable, Hashable {

    // Compares the evaluated values of both templates, each with its own resolver.
    fun equals(other: DimensionTemplate?, resolver: ExpressionResolver, otherResolver: ExpressionResolver): Boolean {
        if (other == null || value.evaluate(resolver) != other.value.evaluate(otherResolver)) {
            return false
        }
        // Unwraps the other side's unit into the value it holds, so that value's runtime type can
        // be checked against this side's option subtype.
        val otherValue: Any? = when (val otherUnit = other.unit) {
            is PrimaryStyleOption -> otherUnit.value
            is AlternateStyleOption -> otherUnit.value
        }
        // Only the kind is compared: if this unit is a PrimaryStyleOption, the other unit must
        // hold a PrimaryStyle, whatever that style contains.
        val sameStyle = when (unit) {
            is PrimaryStyleOption -> otherValue is PrimaryStyle
            is AlternateStyleOption -> otherValue is AlternateStyle
        }
        if (!sameStyle) {
            return false
        }
        return key.evaluate(resolver) == other.key.evaluate(otherResolver) &&
                weight.evaluate(resolver) == other.weight.evaluate(otherResolver)
    }

    override fun hash(): Int {
        // A stored result is returned without recomputing.
        var result = cachedHash
        if (result != null) {
            return result
        }
        result = DimensionTemplate::class.hashCode() +
                value.hashCode() +
                unit.hash() +
                key.hashCode() +
                weight.hashCode()

        cachedHash = result
        return result
    }

    var cachedHash: Int? = null

    override fun writeToJSON(): JSONObject {
        return getBuiltInParserComponent().I7.value.serialize(getBuiltInParsingContext(), this)
    }

    companion object {
        private val valueDefault: Expression<Double> =
            Expression.constant(1.0)

        private val unitDefault: Expression<DimensionUnit> = Expression.constant(DimensionUnit.DP)
    }
}
