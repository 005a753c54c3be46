/*
 * Immutable pair of boolean expressions that can be hashed and written to JSON. The hash is
 * computed once and reused. Serialization hands this instance to a serializer from the built-in
 * parser component.
 */
package unnamed

import com.yandex.div.data.Hashable
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.expressions.Expression
import com.yandex.div.serialization.getBuiltInParserComponent
import com.yandex.div.serialization.getBuiltInParsingContext

import org.json.JSONObject

class ExpressionPairSerializable(
    val firstExpression: Expression<Boolean>,
    val secondExpression: Expression<Boolean>
) : JSONSerializable, Hashable {

    private var cachedHash: Int? = null

    override fun hash(): Int {
        // The first call computes and stores the sum of the class hash and both expression hashes,
        // and later calls return the stored value.
        cachedHash?.let { return it }
        val result = ExpressionPairSerializable::class.hashCode() + firstExpression.hashCode() + secondExpression.hashCode()
        cachedHash = result

        return result
    }

    override fun writeToJSON(): JSONObject {
        val component = getBuiltInParserComponent()
        return component.o8.value.serialize(getBuiltInParsingContext(), this)
    }

    companion object {
        private val DEFAULT_VALUE_EXPRESSION = Expression.constant(true)
    }
}
