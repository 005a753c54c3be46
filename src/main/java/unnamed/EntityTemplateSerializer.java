/*
 * Reads and writes a two-field id/params template for the div JSON model. deserialize reads each
 * field from the JSON object and falls back to the parent template's matching field when a parent
 * is given. serialize writes both fields back into a new JSONObject.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldParser;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.ParsingContextKt;
import com.yandex.div.serialization.Serializer;
import com.yandex.div.serialization.TemplateDeserializer;

import org.json.JSONException;
import org.json.JSONObject;

public final class EntityTemplateSerializer implements Serializer, TemplateDeserializer {
    @Override
    public final EntityTemplate deserialize(ParsingContext context, EntityTemplate template, Object data) throws JSONException {
        EntityTemplateValue parent = (EntityTemplateValue) template;
        JSONObject json = (JSONObject) data;
        // The override flag is read from the caller's context before that context is narrowed.
        // Nested reads get the restricted context, while this level keeps the caller's setting.
        boolean allowPropertyOverride = context.getAllowPropertyOverride();
        ParsingContext restrictedContext = ParsingContextKt.restrictPropertyOverride(context);
        // id is read with readField and params with readOptionalField. When the parent is null,
        // neither field has a fallback.
        return new EntityTemplateValue(JsonFieldParser.readField(restrictedContext, json, "id", allowPropertyOverride, parent != null ? parent.id : null), JsonFieldParser.readOptionalField(restrictedContext, json, "params", allowPropertyOverride, parent != null ? parent.params : null));
    }

    @Override
    public final Object serialize(ParsingContext context, Object data) {
        EntityTemplateValue value = (EntityTemplateValue) data;
        JSONObject result = new JSONObject();
        JsonFieldParser.writeField(context, result, "id", value.id);
        JsonFieldParser.writeField(context, result, "params", value.params);

        return result;
    }
}
