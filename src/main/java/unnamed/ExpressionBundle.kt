/*
 * Holds a double, a duration and an int expression plus a nested spec, and provides hashing,
 * equivalence checks and JSON output for them. hash() adds the class hash, the three expressions'
 * hashCodes and nestedSpec.hash(), then caches the sum in cachedHashCode. isEquivalent compares
 * evaluated values across two resolvers. writeToJSON passes the whole bundle and
 * builtInParsingContext to an ExpressionSerializer taken from builtInParserComponent.
 */
package unnamed

import com.yandex.div.data.Hashable
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.expressions.Expression
import com.yandex.div.json.expressions.ExpressionResolver
import com.yandex.div.serialization.builtInParserComponent
import com.yandex.div.serialization.builtInParsingContext
import org.json.JSONObject

class ExpressionBundle(
    @JvmField val doubleExpr: Expression<Double>,
    @JvmField val durationExpr: Expression<Long>,
    @JvmField val countExpr: Expression<Int>,
    @JvmField val nestedSpec: NestedSpec
) : JSONSerializable, Hashable {

    override fun hash(): Int {
        // After the first call, the stored sum is returned and no hashing is repeated.
        cachedHashCode?.let { return it }
        return (ExpressionBundle::class.hashCode() + doubleExpr.hashCode() +
                    durationExpr.hashCode() + countExpr.hashCode() + nestedSpec.hash()).also {
            cachedHashCode = it
        }
    }

    companion object {
        init {
            Expression.constant(0.19)
            Expression.constant(2L)
            Expression.constant(0)
        }
    }

    /**
     * Null until hash() first runs, then holds its result.
     */
    @JvmField
    var cachedHashCode: Int? = null

    /**
     * Compares resolved values rather than the expression objects: this side uses resolver, the
     * other side uses otherResolver, and && stops at the first mismatch.
     */
    fun isEquivalent(other: ExpressionBundle?, resolver: ExpressionResolver, otherResolver: ExpressionResolver): Boolean {
        if (other == null) return false

        return this.doubleExpr.evaluate(resolver) == other.doubleExpr.evaluate(otherResolver) &&
                this.durationExpr.evaluate(resolver) == other.durationExpr.evaluate(otherResolver) &&
                this.countExpr.evaluate(resolver) == other.countExpr.evaluate(otherResolver) &&
                this.nestedSpec.isEquivalent(other.nestedSpec, resolver, otherResolver)
    }

    override fun writeToJSON(): JSONObject {
        return (builtInParserComponent.M6.value as ExpressionSerializer).serialize(builtInParsingContext, this)
    }
}
