/*
 * Converts point templates to and from JSON objects with the fields "x" and "y", which are read
 * and written through the registry's coordinate parser. Deserializing can start from a parent
 * template, whose x and y are passed into each field read.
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

public final class PointTemplateSerializer implements Serializer, TemplateDeserializer {
    public final ComponentRegistry templateProvider;

    public PointTemplateSerializer(ComponentRegistry templateProvider) {
        this.templateProvider = templateProvider;
    }

    @Override
    public final EntityTemplate deserialize(ParsingContext context, EntityTemplate template, Object data) throws JSONException {
        PointTemplate parent = (PointTemplate) template;
        JSONObject data2 = (JSONObject) data;
        // The override flag is read from the incoming context before that context is restricted.
        // These two fields get the caller's setting, while the parsers beneath them receive the
        // restricted context.
        boolean allowPropertyOverride = context.getAllowPropertyOverride();
        ParsingContext context2 = ParsingContextKt.restrictPropertyOverride(context);
        // A null parent passes null for both fields.
        return new PointTemplate(
                JsonFieldParser.readField(context2, data2, "x", allowPropertyOverride, parent != null ? parent.x : null, this.templateProvider.coordinateParser),
                JsonFieldParser.readField(context2, data2, "y", allowPropertyOverride, parent != null ? parent.y : null, this.templateProvider.coordinateParser));
    }

    @Override
    public final Object serialize(ParsingContext context, Object obj) {
        PointTemplate value = (PointTemplate) obj;
        JSONObject jSONObject = new JSONObject();
        // Writes the same two keys the deserializer reads, so the output can be read back.
        JsonFieldParser.writeField(context, jSONObject, "x", value.x, this.templateProvider.coordinateParser);
        JsonFieldParser.writeField(context, jSONObject, "y", value.y, this.templateProvider.coordinateParser);
        return jSONObject;
    }
}
