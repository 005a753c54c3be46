/*
 * Pairs a size unit with a Long expression. It serializes itself by passing the built-in parsing
 * context and itself to a writer taken from the built-in parser component. Its hash is computed on
 * the first call to hash and reused on every later call.
 */
package unnamed

import com.yandex.div.data.Hashable
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.expressions.Expression
import com.yandex.div.serialization.getBuiltInParserComponent
import com.yandex.div.serialization.getBuiltInParsingContext
import kotlin.jvm.internal.Reflection
import org.json.JSONObject

class DivPointValue(
    val sizeUnit: DimensionValue,
    val value: Expression<Long>,
) : JSONSerializable, Hashable {

    override fun writeToJSON(): JSONObject {
        return getBuiltInParserComponent().w7.value.write(
            getBuiltInParsingContext(),
            this
        )
    }

    /**
     * Null means the hash has not been computed yet, and any non-null value is returned as is.
     */
    private var cachedHash: Int? = null

    override fun hash(): Int {

        val existingValue = cachedHash

        if (existingValue != null) {
            return existingValue
        }

        // Sums the class's hash, the size unit's hash and the expression's hashCode, so Int
        // overflow wraps silently. The result is stored before it is returned.
        return (Reflection.getOrCreateKotlinClass(DivPointValue::class.java).hashCode() + sizeUnit.hash() + value.hashCode()).also {
            cachedHash = it
        }
    }

    companion object {
        private val CONSTANT_FIVE = Expression.constant(5L)
        private val CONSTANT_TEN = Expression.constant(10L)
    }
}
