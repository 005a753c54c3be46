/*
 * Holds a fade animation's alpha, duration, easing and start delay as expressions, and supports
 * value comparison, cached hashing and JSON output. equalsWithResolvers resolves both models'
 * expressions, each under its own resolver, and compares the results. hash() adds up the hash
 * codes of the expression objects and stores the sum in cachedHash. writeToJSON passes the model
 * to a serializer taken from the built-in parser component.
 */
package unnamed

import com.yandex.div.data.Hashable
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.expressions.Expression
import com.yandex.div.json.expressions.ExpressionResolver
import com.yandex.div.serialization.ParsingContext
import com.yandex.div.serialization.builtInParserComponent
import com.yandex.div.serialization.builtInParsingContext
import org.json.JSONObject

class DivFadeModel(
    @JvmField
    val alpha: Expression<Double>,
    @JvmField
    val durationExpression: Expression<Long>,
    @JvmField
    val easingExpression: Expression<DivAnimationInterpolator>,
    @JvmField
    val startDelayExpression: Expression<Long>
) : JSONSerializable, Hashable {
    /**
     * Null until hash() first runs; after that, hash() returns this value unchanged.
     */
    @JvmField
    var cachedHash: Int? = null

    /**
     * This model's expressions are resolved with expressionResolver and other's with
     * expressionResolver2; a null other is never equal.
     */
    fun equalsWithResolvers(other: DivFadeModel?, expressionResolver: ExpressionResolver,
        expressionResolver2: ExpressionResolver): Boolean {
        if (other == null) {
            return false
        }
        // Alpha is compared as a primitive Double, so a NaN alpha never equals another NaN.
        // Durations and delays are compared as Long, and easing by enum equality. Evaluation stops
        // at the first difference.
        return alpha.evaluate(expressionResolver).toDouble() == other.alpha.evaluate(expressionResolver2).toDouble()
            && durationExpression.evaluate(expressionResolver).toLong() ==
            other.durationExpression.evaluate(expressionResolver2).toLong()
            && easingExpression.evaluate(expressionResolver) == other.easingExpression.evaluate(expressionResolver2)
            && startDelayExpression.evaluate(expressionResolver).toLong() ==
            other.startDelayExpression.evaluate(expressionResolver2).toLong()
    }

    override fun hash(): Int {
        val hash: Int? = this.cachedHash
        if (hash != null) {
            return hash
        } else {
            // The sum wraps around on Int overflow. Since it hashes expression objects, not
            // resolved values, two models that compare equal under resolvers can produce different
            // hashes.
            val i =
                (DivFadeModel::class.hashCode() + this.alpha.hashCode() + this.durationExpression.hashCode() + this.easingExpression.hashCode()
                        + this.startDelayExpression.hashCode())
            this.cachedHash = i
            return i
        }
    }

    override fun writeToJSON(): JSONObject {
        // The serializer comes from the built-in component and is used with the built-in parsing
        // context.
        val serializer = builtInParserComponent.e3.value
        val context: ParsingContext = builtInParsingContext
        return serializer.serialize(context, this)
    }

    companion object {
        private val ALPHA_DEFAULT_VALUE =
            Expression.constant(0.0)
        private val DURATION_DEFAULT_VALUE =
            Expression.constant(200L)
        private val EASING_DEFAULT_VALUE =
            Expression.constant(DivAnimationInterpolator.EASE_IN_OUT)
        private val START_DELAY_DEFAULT_VALUE = Expression.constant(0L)
    }
}
