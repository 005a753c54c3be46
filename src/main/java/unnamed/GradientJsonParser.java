/*
 * Converts gradient values to and from JSON objects. deserialize and serialize cast their argument
 * and delegate to parseGradient and writeGradient. Both of those handle the same three fields,
 * angle, color_map and colors, and color_map items go through the registry's colorMapParser in
 * both directions. Writing also adds a constant "type": "gradient" entry, which parsing does not
 * read.
 */
package unnamed;

import com.yandex.div.internal.parser.JsonExpressionParser;
import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.internal.parser.ParsingConvertersKt;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.json.expressions.Expression;
import com.yandex.div.serialization.Deserializer;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.Serializer;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class GradientJsonParser implements Serializer, Deserializer {
    public final ComponentRegistry resolver;

    public GradientJsonParser(ComponentRegistry componentRegistry) {
        this.resolver = componentRegistry;
    }

    public final GradientValue parseGradient(ParsingContext context, JSONObject data) throws JSONException {
        Expression expressionReadOptionalExpression = JsonExpressionParser.readOptionalExpression(context, data, "angle", TypeHelpersKt.TYPE_HELPER_INT, ParsingConvertersKt.NUMBER_TO_INT, GradientDefaults.ANGLE_VALIDATOR, GradientDefaults.ANGLE_DEFAULT);
        // The optional read can yield null; the default angle expression is substituted so a
        // parsed value always carries an angle.
        if (expressionReadOptionalExpression == null) {
            expressionReadOptionalExpression = GradientDefaults.ANGLE_DEFAULT;
        }
        Expression expression = expressionReadOptionalExpression;
        // Unlike angle, the color_map and colors results are passed on exactly as returned, with
        // no default substituted here.
        List listReadOptionalList = JsonPropertyParser.readOptionalList(context, data, "color_map", this.resolver.colorMapParser, GradientDefaults.COLOR_MAP_VALIDATOR);
        return new GradientValue(expression, listReadOptionalList, JsonExpressionParser.readOptionalExpressionList(context, data, "colors", TypeHelpersKt.TYPE_HELPER_COLOR, ParsingConvertersKt.STRING_TO_COLOR_INT, GradientDefaults.COLORS_VALIDATOR));
    }

    public final JSONObject writeGradient(ParsingContext context, GradientValue value) {
        JSONObject jSONObject = new JSONObject();
        JsonExpressionParser.writeExpression(context, jSONObject, "angle", value.angle);
        JsonPropertyParser.writeList(context, jSONObject, "color_map", value.colorMap, this.resolver.colorMapParser);
        // Colours are written as strings through the int-to-string converter, the reverse of the
        // string-to-int conversion used when parsing.
        JsonExpressionParser.writeExpressionList(context, jSONObject, "colors", value.colors, ParsingConvertersKt.COLOR_INT_TO_STRING);
        JsonPropertyParser.write(context, jSONObject, "type", "gradient");
        return jSONObject;
    }

    @Override
    public final Object deserialize(ParsingContext parsingContext, Object obj) throws JSONException {
        return parseGradient(parsingContext, (JSONObject) obj);
    }

    @Override
    public final Object serialize(ParsingContext parsingContext, Object obj) {
        return writeGradient(parsingContext, (GradientValue) obj);
    }
}
