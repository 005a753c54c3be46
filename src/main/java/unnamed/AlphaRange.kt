/*
 * Models an alpha range as two AlphaBound ends plus an optional alpha expression. It supports
 * equivalence checks that use resolvers, a cached structural hash, and JSON output through the
 * built-in parser component. Equivalence evaluates expressions against each side's own resolver,
 * while the hash uses the Expression objects themselves.
 */
package unnamed

import com.yandex.div.data.Hashable
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.expressions.Expression
import com.yandex.div.json.expressions.ExpressionResolver
import com.yandex.div.serialization.builtInParserComponent
import com.yandex.div.serialization.builtInParsingContext
import org.json.JSONObject

class AlphaRange(
    @JvmField
    val from: AlphaBound,
    @JvmField
    val to: AlphaBound,
    @JvmField
    val alpha: Expression<Double>?,
) : JSONSerializable, Hashable {

    companion object {

        private val ALPHA_DEFAULT_VALUE = Expression.constant(50.0)
        private val ALPHA_FALLBACK_VALUE = Expression.constant(50.0)
    }

    @JvmField
    var cachedHash: Int? = null

    /**
     * When both sides have a null alpha, they match on alpha. When only one side has an alpha, the
     * comparison is null against an evaluated value.
     */
    fun isEquivalentTo(other: AlphaRange?, thisResolver: ExpressionResolver, otherResolver: ExpressionResolver): Boolean {
        if (other == null) return false
        return from.isEquivalentTo(other.from, thisResolver, otherResolver) &&
            to.isEquivalentTo(other.to, thisResolver, otherResolver) &&
            alpha?.evaluate(thisResolver) == other.alpha?.evaluate(otherResolver)
    }

    /**
     * Computed once and stored in cachedHash. Later calls return the stored value, even if
     * cachedHash was set from outside.
     */
    override fun hash(): Int {
        val cachedHashValue = cachedHash
        if (cachedHashValue != null) {
            return cachedHashValue
        }

        var result = this::class.hashCode()
        result += from.hash()
        result += to.hash()
        result += alpha?.hashCode() ?: 0

        cachedHash = result
        return result
    }

    override fun writeToJSON(): JSONObject {
        return builtInParserComponent.Y8.value.serialize(builtInParsingContext, this)
    }
}
