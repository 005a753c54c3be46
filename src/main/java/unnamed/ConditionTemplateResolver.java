/*
 * Builds a ConditionEntity from a condition template and its JSON by resolving the condition field
 * as a boolean expression with the library's any-to-boolean converter.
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

public final class ConditionTemplateResolver implements TemplateResolver {
    @Override // com.yandex.div.serialization.TemplateResolver
    public final Object resolve(ParsingContext parsingContext, EntityTemplate entityTemplate, Object obj) throws JSONException {
        // The casts require a ConditionTemplate and a JSONObject; anything else throws
        // ClassCastException.
        return new ConditionEntity(JsonFieldResolver.resolveExpression(parsingContext, ((ConditionTemplate) entityTemplate).condition, (JSONObject) obj, "condition", TypeHelpersKt.TYPE_HELPER_BOOLEAN, ParsingConvertersKt.ANY_TO_BOOLEAN));
    }
}
