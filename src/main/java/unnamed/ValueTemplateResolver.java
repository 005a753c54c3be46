/*
 * Turns a ValueTemplate2 and its JSON into an OffsetTransition. It resolves the single "value"
 * field as an integer expression, converted with NUMBER_TO_INT and checked by
 * PagingUtils.valueValidator.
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

public final class ValueTemplateResolver implements TemplateResolver {
    @Override
    public final Object resolve(ParsingContext parsingContext, EntityTemplate entityTemplate, Object obj) throws JSONException {
        ValueTemplate2 valueTemplate = (ValueTemplate2) entityTemplate;
        // The template is dereferenced without a null check, so a null entityTemplate throws
        // NullPointerException, and a template of another type throws ClassCastException at the
        // cast above.
        return new OffsetTransition(JsonFieldResolver.resolveExpression(parsingContext, valueTemplate.value, (JSONObject) obj, "value", TypeHelpersKt.TYPE_HELPER_INT, ParsingConvertersKt.NUMBER_TO_INT, PagingUtils.valueValidator));
    }
}
