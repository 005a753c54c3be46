/*
 * Converts focus-element templates to JSON and back. Serialization writes the element_id
 * expression and the type tag "focus_element". Deserialization reads element_id again. When the
 * JSON has no value for it, the parent template's value can be inherited.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldParser;
import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.ParsingContextKt;
import com.yandex.div.serialization.Serializer;
import com.yandex.div.serialization.TemplateDeserializer;

import org.json.JSONException;
import org.json.JSONObject;

public final class FocusElementSerializer implements Serializer, TemplateDeserializer {
    public static JSONObject serializeFocusElement(final ParsingContext parsingContext, final FocusElementTemplate template) {
        final JSONObject jsonObject = new JSONObject();
        JsonFieldParser.writeExpressionField(parsingContext, jsonObject, "element_id", template.elementId);
        JsonPropertyParser.write(parsingContext, jsonObject, "type", "focus_element");
        return jsonObject;
    }
    
    @Override
    public final EntityTemplate deserialize(final ParsingContext restrictPropertyOverride, final EntityTemplate entityTemplate, final Object o) throws JSONException {
        final FocusElementTemplate parent = (FocusElementTemplate)entityTemplate;
        final JSONObject jsonObject = (JSONObject)o;
        // The override flag is read from the caller's context before the restricted context is
        // derived for the field read below.
        final boolean allowPropertyOverride = restrictPropertyOverride.getAllowPropertyOverride();
        // With a null parent the fallback is null, so element_id has no inherited value.
        return new FocusElementTemplate(JsonFieldParser.readFieldWithExpression(ParsingContextKt.restrictPropertyOverride(restrictPropertyOverride), jsonObject, "element_id", TypeHelpersKt.TYPE_HELPER_STRING, allowPropertyOverride, (parent != null) ? parent.elementId : null));
    }
    
    @Override
    public final Object serialize(final ParsingContext parsingContext, final Object o) {
        return serializeFocusElement(parsingContext, (FocusElementTemplate)o);
    }
}
