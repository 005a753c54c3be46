/*
 * Turns a CurrencyEntityTemplate plus its JSON object into a CurrencyTemplate. locale is read as
 * an optional string expression and raw_text_variable through the plain resolver, with the
 * template's matching field passed alongside each key.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldResolver;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.TemplateResolver;

import org.json.JSONException;
import org.json.JSONObject;

public final class TextTemplateResolver implements TemplateResolver {
    @Override // com.yandex.div.serialization.TemplateResolver
    public final Object resolve(ParsingContext parsingContext, EntityTemplate entityTemplate, Object obj) throws JSONException {
        CurrencyEntityTemplate currencyTemplate = (CurrencyEntityTemplate) entityTemplate;
        JSONObject jSONObject = (JSONObject) obj;
        // Only raw_text_variable is cast to String; a JSONException from either lookup propagates
        // to the caller.
        return new CurrencyTemplate(JsonFieldResolver.resolveOptionalExpression(parsingContext, currencyTemplate.locale, jSONObject, "locale", TypeHelpersKt.TYPE_HELPER_STRING), (String) JsonFieldResolver.resolve(parsingContext, currencyTemplate.rawTextVariable, jSONObject, "raw_text_variable"));
    }
}
