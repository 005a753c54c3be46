/*
 * Holds a template with two fields, a color expression and a line orientation expression, and
 * writes them back out as JSON. writeToJSON builds a new JSONObject on each call with the built-in
 * parsing context and writes each field under its own key, with its own converter from value to
 * string.
 */
package unnamed

import com.yandex.div.internal.parser.COLOR_INT_TO_STRING
import com.yandex.div.internal.parser.JsonFieldParser
import com.yandex.div.internal.template.Field
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.JsonTemplate
import com.yandex.div.json.expressions.Expression
import com.yandex.div.serialization.ParsingContext
import com.yandex.div.serialization.builtInParserComponent
import com.yandex.div.serialization.builtInParsingContext
import org.json.JSONObject

public class ColorOrientationTemplate : JSONSerializable, JsonTemplate<JSONSerializable> {
  @JvmField
  public val color: Field<Expression<Int>>

  @JvmField
  public val orientation: Field<Expression<LineOrientation>>

  public constructor(
    color: Field<Expression<Int>>,
    orientation: Field<Expression<LineOrientation>>,
  ) {
    this.color = color
    this.orientation = orientation
  }

  public override fun writeToJSON(): JSONObject {
    builtInParserComponent.K6.value
    val context: ParsingContext = builtInParsingContext
    val json: JSONObject = JSONObject()
    // Color ints become strings through COLOR_INT_TO_STRING, and orientations through
    // LineOrientation.TO_STRING.
    JsonFieldParser.writeExpressionField(context, json, "color", color, COLOR_INT_TO_STRING)
    JsonFieldParser.writeExpressionField(context, json, "orientation", orientation, LineOrientation.TO_STRING)
    return json
  }

  public companion object {
    private val DEFAULT_COLOR: Expression<Int> = Expression.constant(335544320)

    private val DEFAULT_ORIENTATION: Expression<LineOrientation> = Expression.constant(LineOrientation.HORIZONTAL)
  }
}
