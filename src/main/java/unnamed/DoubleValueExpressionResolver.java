/*
 * Resolves a DoubleValueTemplate against a JSON object into a DoubleValueExpression, reading only
 * the value field.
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

public final class DoubleValueExpressionResolver implements TemplateResolver {
    @Override
    public final Object resolve(ParsingContext context, EntityTemplate entityTemplate, Object obj) throws JSONException {
        DoubleValueTemplate template = (DoubleValueTemplate) entityTemplate;
        JSONObject data = (JSONObject) obj;
        // Passes the template's own value together with the data's "value" key, typed as a double
        // with number-to-double conversion, and wraps the resolved expression.
        return new DoubleValueExpression(JsonFieldResolver.resolveExpression(context, template.value, data, "value", TypeHelpersKt.TYPE_HELPER_DOUBLE, ParsingConvertersKt.NUMBER_TO_DOUBLE));
    }
}
