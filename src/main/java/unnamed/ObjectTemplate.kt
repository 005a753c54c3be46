/*
 * Template carrying three Field values that are fixed at construction. writeToJSON does no field
 * handling of its own: it passes the built-in parsing context and this template to the x85
 * obtained from the built-in parser component's Z8 value, and that call produces the JSONObject.
 */
package unnamed

import com.yandex.div.internal.template.Field
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.JsonTemplate
import com.yandex.div.json.expressions.Expression
import com.yandex.div.serialization.builtInParserComponent
import com.yandex.div.serialization.builtInParsingContext
import org.json.JSONObject

internal class ObjectTemplate : JSONSerializable, JsonTemplate<Any> {

    val primaryField: Field
    val secondaryField: Field
    val tertiaryField: Field
    constructor(
        primaryField: Field,
        secondaryField: Field,
        tertiaryField: Field) {
        this.primaryField = primaryField
        this.secondaryField = secondaryField
        this.tertiaryField = tertiaryField
    }

    override fun writeToJSON(): JSONObject =
        (builtInParserComponent.Z8.value as x85).a(builtInParsingContext, this)



    companion object {
        // Both companion defaults are the same constant expression, 50.0.
        val defaultPrimaryField: Expression<Double> = Expression.constant(50.0)
        val defaultSecondaryField: Expression<Double> = Expression.constant(50.0)

    }
}
