/*
 * Holds a unit expression and a value expression as template fields and writes them into a
 * JSONObject under "unit" and "value", using the built-in parsing context.
 */
package unnamed

import com.yandex.div.internal.parser.JsonFieldParser
import com.yandex.div.internal.template.Field
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.JsonTemplate
import com.yandex.div.json.expressions.Expression
import com.yandex.div.serialization.getBuiltInParserComponent
import com.yandex.div.serialization.getBuiltInParsingContext

import org.json.JSONObject

public class xh4(
    @JvmField public val unit: Field<Expression<uz4>>,
    @JvmField public val value: Field<Expression<Any>>
) : JSONSerializable, JsonTemplate<JSONSerializable> {
    public companion object {
        init {
            // Runs once, when the companion object first initializes, and creates a constant DP
            // expression.
            Expression.constant(uz4.DP)
        }
    }

    public override fun writeToJSON(): JSONObject {
        // Initializes the lazily created serializer component
        val serializer = getBuiltInParserComponent().N2.value as vh4
        val builtInParsingContext = getBuiltInParsingContext()
        val json = JSONObject()
        // Only unit gets a converter, uz4.c, when written; value is written without one.
        JsonFieldParser.writeExpressionField(builtInParsingContext, json, "unit", unit, uz4.c)
        JsonFieldParser.writeExpressionField(builtInParsingContext, json, "value", value)
        return json
    }
}
