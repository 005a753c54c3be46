/*
 * Converts between JSON and a pair of expressions, a unit and a numeric value, for the div parsing
 * framework. Reading fills in a default unit when none comes back, and writing emits both fields
 * under the same keys.
 */
package unnamed;

import com.yandex.div.internal.parser.JsonExpressionParser;
import com.yandex.div.internal.parser.ParsingConvertersKt;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.json.expressions.Expression;
import com.yandex.div.serialization.Deserializer;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.Serializer;

import org.json.JSONException;
import org.json.JSONObject;

public final class UnitValueConverter implements Serializer, Deserializer {
	@Override
    public final Object deserialize(ParsingContext context, Object dto) throws JSONException {
        Expression unit;
        JSONObject data = (JSONObject) dto;
        Expression defaultUnit;
        // defaultUnit goes to the parser and is also used when the parser returns null, so a null
        // result still leaves DEFAULT_UNIT as the unit.
        Expression expression = JsonExpressionParser.readOptionalExpression(context, data, "unit", UnitValueDefaults.TYPE_HELPER_UNIT, UnitConverters.FROM_STRING, defaultUnit = UnitValueDefaults.DEFAULT_UNIT);
        if (expression != null) {
            unit = expression;
        } else {
            unit = defaultUnit;
        }
        // The value is read as a number converted to double, with no default given here.
        Expression expression2 = JsonExpressionParser.readExpression(context, data, "value", TypeHelpersKt.TYPE_HELPER_DOUBLE, ParsingConvertersKt.NUMBER_TO_DOUBLE);
        return new ExpressionPair(unit, expression2);
    }

	@Override
    public final Object serialize(ParsingContext environment, Object modelObject) {
        ExpressionPair component = (ExpressionPair) modelObject;
        JSONObject result = new JSONObject();
        // Only the unit goes through a converter, back to its string form; the value is written as
        // held.
        JsonExpressionParser.writeExpression(environment, result, "unit", component.unit, UnitConverters.TO_STRING);
        JsonExpressionParser.writeExpression(environment, result, "value", component.value);
        return result;
    }
}
