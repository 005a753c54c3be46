/*
 * Builds a ResolvedDoubleValue from a parsed template and its JSON object by resolving the "value"
 * field as a double-typed expression with the Div parser's helpers.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldResolver;
import com.yandex.div.internal.parser.ParsingConvertersKt;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.TemplateResolver;

import org.json.JSONException;
import org.json.JSONObject;

public final class DoubleValueResolver implements TemplateResolver {
    @Override
    public final Object resolve(ParsingContext context, EntityTemplate template, Object data) throws JSONException {
        // Either cast throws ClassCastException when given another template type or data that is
        // not a JSON object; a JSONException from resolving propagates.
        DoubleValueFieldTemplate valueTemplate = (DoubleValueFieldTemplate) template;
        JSONObject json = (JSONObject) data;
        return new ResolvedDoubleValue(JsonFieldResolver.resolveExpression(context, valueTemplate.valueField, json, "value", TypeHelpersKt.TYPE_HELPER_DOUBLE, ParsingConvertersKt.NUMBER_TO_DOUBLE));
    }
}
