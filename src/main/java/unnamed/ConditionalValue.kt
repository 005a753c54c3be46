/*
 * Models a sealed family of typed conditional values, each wrapping content that carries an
 * expression. The family offers hashing, JSON output and a match check between a definition and an
 * instance. hash() adds the runtime class hash to the content hash and caches the sum. matches()
 * unwraps the instance through getValue(), requires the same expression kind, and compares both
 * expressions, each evaluated with its own resolver. Serialization is handed to the shared
 * built-in parser component, so no JSON logic lives here.
 */
package unnamed

import com.yandex.div.data.Hashable
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.expressions.ExpressionResolver
import com.yandex.div.serialization.getBuiltInParserComponent
import com.yandex.div.serialization.getBuiltInParsingContext
import org.json.JSONObject

sealed class ConditionalValue : JSONSerializable, Hashable {
    /**
     * Null until the first hash() call; after that, hash() returns this value without reading
     * content again.
     */
    var cachedHash: Int? = null
    override fun hash(): Int {
        val hashValue = cachedHash
        if (hashValue != null) return hashValue

        // Adding the runtime class hash keeps two different subclasses whose contents hash alike
        // from usually sharing a result.
        val objectHash = this::class.hashCode()
        // Used as an expression over a sealed class, this when must be exhaustive, so a new
        // subclass will not compile until it gets a branch here, in matches and in getValue.
        val propertiesHash = when (this) {
            is StringValueCondition -> content.hash()
            is LongValueCondition -> content.hash()
            is DoubleValueCondition -> content.hash()
            is IntValueCondition -> content.hash()
            is BooleanValueCondition -> content.hash()
            is ColorValueCondition -> content.hash()
            is SourceHolder2 -> content.hash()
            is DictValueCondition -> content.hash()
        }

        // Int addition wraps on overflow, which is harmless for a hash; e.g. class hash 10 plus
        // content hash 5 stores and returns 15.
        return (objectHash + propertiesHash).also { cachedHash = it }
    }

    override fun writeToJSON(): JSONObject {
        return getBuiltInParserComponent().e9.value.serialize(getBuiltInParsingContext(), this)
    }

    fun matches(
        instance: ConditionalValue?,
        definitionExpressionResolver: ExpressionResolver,
        instanceExpressionResolver: ExpressionResolver
    ): Boolean {
        // A null instance never matches, whatever this condition holds.
        if (instance == null) return false

        return when (this) {
            is StringValueCondition -> {
                // If the instance wraps a different expression kind, the safe cast yields null and
                // the match fails instead of throwing.
                val other = instance.getValue() as? StringValueExpression ?: return false
                // Each side is evaluated with its own resolver, so the same variable names can
                // yield different values in the definition and the instance.
                content.expression.evaluate(definitionExpressionResolver) == other.expression.evaluate(instanceExpressionResolver)
            }

            is ColorValueCondition -> {
                val other = instance.getValue() as? ColorValueExpression ?: return false
                content.expression.evaluate(definitionExpressionResolver) == other.expression.evaluate(instanceExpressionResolver)
            }

            is SourceHolder2 -> {
                val other = instance.getValue() as? UrlValueExpression ?: return false
                content.expression.evaluate(definitionExpressionResolver) == other.expression.evaluate(instanceExpressionResolver)
            }

            is BooleanValueCondition -> {
                val other = instance.getValue() as? BooleanValueExpression ?: return false
                content.expression.evaluate(definitionExpressionResolver) == other.expression.evaluate(instanceExpressionResolver)
            }

            is DictValueCondition -> {
                val other = instance.getValue() as? JsonValueExpression ?: return false
                content.expression.evaluate(definitionExpressionResolver) == other.expression.evaluate(instanceExpressionResolver)
            }

            is DoubleValueCondition -> {
                val other = instance.getValue() as? DoubleValueExpression ?: return false
                // Both results are converted to Double before ==, so only the converted numeric
                // values are compared.
                content.expression.evaluate(definitionExpressionResolver).toDouble() == other.expression.evaluate(
                    instanceExpressionResolver
                ).toDouble()
            }

            is IntValueCondition -> {
                val other = instance.getValue() as? IntegerValueExpression ?: return false
                // Both sides are converted to Int before comparing; the Long branch below does the
                // same with toLong.
                content.expression.evaluate(definitionExpressionResolver).toInt() == other.expression.evaluate(
                    instanceExpressionResolver
                ).toInt()
            }

            is LongValueCondition -> {
                val other = instance.getValue() as? LongValueExpression ?: return false
                content.expression.evaluate(definitionExpressionResolver).toLong() == other.expression.evaluate(
                    instanceExpressionResolver
                ).toLong()
            }
        }
    }

    /**
     * Returns the wrapped content as Any?, so callers such as matches must cast it to the expected
     * expression kind.
     */
    fun getValue(): Any? {
        return when (this) {
            is StringValueCondition -> content
            is LongValueCondition -> content
            is DoubleValueCondition -> content
            is IntValueCondition -> content
            is BooleanValueCondition -> content
            is ColorValueCondition -> content
            is SourceHolder2 -> content
            is DictValueCondition -> content
        }
    }
}
