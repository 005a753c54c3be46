/*
 * Converts a SizeTemplate to and from JSON with one optional field, space_between_centers, whose
 * values go through the converter of the ComponentRegistry given at construction. serialize
 * delegates to writeJson, which also writes the type tag "default". deserialize reads the field
 * and can take a parent template's field into account.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldParser;
import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.ParsingContextKt;
import com.yandex.div.serialization.Serializer;
import com.yandex.div.serialization.TemplateDeserializer;

import org.json.JSONException;
import org.json.JSONObject;

public final class SpaceBetweenCentersSerializer implements Serializer, TemplateDeserializer {
    public final ComponentRegistry parentTemplate;

    public SpaceBetweenCentersSerializer(ComponentRegistry componentRegistry) {
        this.parentTemplate = componentRegistry;
    }

    public final JSONObject writeJson(ParsingContext parsingContext, SizeTemplate sizeTemplate) {
        JSONObject json = new JSONObject();
        JsonFieldParser.writeField(parsingContext, json, "space_between_centers", sizeTemplate.field, this.parentTemplate.converter);
        JsonPropertyParser.write(parsingContext, json, "type", "default");
        return json;
    }

    @Override
    public final EntityTemplate deserialize(ParsingContext parsingContext, EntityTemplate entityTemplate, Object data) throws JSONException {
        SizeTemplate sizeTemplate = (SizeTemplate) entityTemplate;
        JSONObject json = (JSONObject) data;
        // The override permission is read from the caller's context before
        // restrictPropertyOverride is applied, so this field follows the caller's setting while
        // the context passed on is restricted.
        boolean allowPropertyOverride = parsingContext.getAllowPropertyOverride();
        ParsingContext restrictedContext = ParsingContextKt.restrictPropertyOverride(parsingContext);
        // The parent template's field is passed as the parent value; without a parent template,
        // null is passed instead.
        return new SizeTemplate(JsonFieldParser.readOptionalField(restrictedContext, json, "space_between_centers", allowPropertyOverride, sizeTemplate != null ? sizeTemplate.field : null, this.parentTemplate.converter));
    }

    @Override
    public final Object serialize(ParsingContext parsingContext, Object value) {
        return writeJson(parsingContext, (SizeTemplate) value);
    }
}
