/*
 * Builds a CheckboxEntity from its parsing template and a JSON object by resolving two fields. The
 * required string expression comes from "id", and an optional boolean expression comes from
 * "multiple", with the template's field given to the resolver beside the JSON.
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

public final class CheckboxTemplateResolver implements TemplateResolver {
    @Override
    public final Object resolve(ParsingContext parsingContext, EntityTemplate entityTemplate, Object obj) throws JSONException {
        CheckboxEntityTemplate template = (CheckboxEntityTemplate) entityTemplate;
        JSONObject jSONObject = (JSONObject) obj;
        // id is resolved as a required string. multiple is optional and passes through
        // ANY_TO_BOOLEAN, so a missing key does not fail the whole entity.
        return new CheckboxEntity(JsonFieldResolver.resolveExpression(parsingContext, template.id, jSONObject, "id", TypeHelpersKt.TYPE_HELPER_STRING), JsonFieldResolver.resolveOptionalExpression(parsingContext, template.multiple, jSONObject, "multiple", TypeHelpersKt.TYPE_HELPER_BOOLEAN, ParsingConvertersKt.ANY_TO_BOOLEAN));
    }
}
