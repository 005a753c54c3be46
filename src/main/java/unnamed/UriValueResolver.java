/*
 * Resolves a TemplateValue template against raw JSON. It reads the value key using the URI type
 * helper and the ANY_TO_URI converter, then wraps the resolved expression in a
 * ColorValueExpression.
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

public final class UriValueResolver implements TemplateResolver {
    @Override
    public final Object resolve(ParsingContext context, EntityTemplate entityTemplate, Object jsonObject) throws JSONException {
        // Both casts throw ClassCastException if the parser passes a different template class or
        // JSON that is not an object.
        TemplateValue template = (TemplateValue) entityTemplate;
        JSONObject raw = (JSONObject) jsonObject;
        return new ColorValueExpression(JsonFieldResolver.resolveExpression(context, template.value, raw, "value", TypeHelpersKt.TYPE_HELPER_URI, ParsingConvertersKt.ANY_TO_URI));
    }
}
