/*
 * Holds three boolean expressions, an optional nested info and a nested value, and compares,
 * hashes and serializes them. isSameAs evaluates each expression through its own resolver, so two
 * sets match when their values agree even if the expressions differ. hash works on the expressions
 * themselves and is cached after the first call.
 */
package unnamed

import com.yandex.div.data.Hashable
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.expressions.Expression
import com.yandex.div.json.expressions.ExpressionResolver
import com.yandex.div.serialization.builtInParserComponent
import com.yandex.div.serialization.builtInParsingContext
import org.json.JSONObject

class BooleanExpressionSet(
    val nestedInfo: NestedInfo?,
    val firstFlag: Expression<Boolean>,
    val secondFlag: Expression<Boolean>,
    val thirdFlag: Expression<Boolean>,
    val nestedValue: NestedValue
) : JSONSerializable, Hashable {

    companion object {
        private val FIRST_FLAG_DEFAULT_VALUE = Expression.constant(false)
        private val SECOND_FLAG_DEFAULT_VALUE = Expression.constant(false)
        private val THIRD_FLAG_DEFAULT_VALUE = Expression.constant(true)
    }

    // cached result of hash()
    var cachedHash: Int? = null

    /**
     * The elvis binds before &&, so when nestedInfo is null the check becomes whether
     * other.nestedInfo is null too; evaluation stops at the first mismatch.
     */
    fun isSameAs(
        other: BooleanExpressionSet?,
        resolver: ExpressionResolver,
        otherResolver: ExpressionResolver
    ): Boolean =
        other != null
            && nestedInfo?.isSameAs(other.nestedInfo, resolver, otherResolver) ?: (other.nestedInfo == null)
            && firstFlag.evaluate(resolver) == other.firstFlag.evaluate(otherResolver)
            && secondFlag.evaluate(resolver) == other.secondFlag.evaluate(otherResolver)
            && thirdFlag.evaluate(resolver) == other.thirdFlag.evaluate(otherResolver)
            && nestedValue.isSameAs(other.nestedValue, resolver, otherResolver)

    /**
     * Adds the class hash and each part's hash, with 0 for a null nestedInfo; the sum is stored in
     * cachedHash and returned unchanged by every later call.
     */
    override fun hash(): Int = cachedHash ?: (
        this::class.hashCode()
            + (nestedInfo?.hash() ?: 0)
            + firstFlag.hashCode()
            + secondFlag.hashCode()
            + thirdFlag.hashCode()
            + nestedValue.hash()
    ).also {
        cachedHash = it
    }

    override fun writeToJSON(): JSONObject =
        builtInParserComponent.p2.value.serialize(builtInParsingContext, this)
}
