/*
 * Builds a UnitValue from JSON, reading an optional "unit" expression that falls back to the
 * default unit and a required integer "value" checked by the validator. Template fields are passed
 * along so the field resolvers can use them, and resolve casts its generic arguments before
 * delegating.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldResolver;
import com.yandex.div.internal.parser.ParsingConvertersKt;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.json.expressions.Expression;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.TemplateResolver;

import org.json.JSONException;
import org.json.JSONObject;

public final class UnitValueResolver implements TemplateResolver {
    public static UnitValue resolveUnitValue(ParsingContext context, UnitValueTemplate template, JSONObject json) throws JSONException {
        Expression defaultUnit;
        Expression expression;
        // Assigning the default inside the call keeps it available, so a null unit expression is
        // replaced by DEFAULT_UNIT; the value field has no such fallback.
        return new UnitValue((expression = JsonFieldResolver.resolveOptionalExpression(context, template.unitField, json, "unit", UnitDefaults.TYPE_HELPER_UNIT, SizeUnitConverters.FROM_STRING, defaultUnit = UnitDefaults.DEFAULT_UNIT)) != null ? expression : defaultUnit, JsonFieldResolver.resolveExpression(context, template.valueField, json, "value", TypeHelpersKt.TYPE_HELPER_INT, ParsingConvertersKt.NUMBER_TO_INT, UnitDefaults.VALUE_VALIDATOR));
    }

    @Override
    public final Object resolve(ParsingContext context, EntityTemplate template, Object obj) throws JSONException {
        return resolveUnitValue(context, (UnitValueTemplate) template, (JSONObject) obj);
    }
}
