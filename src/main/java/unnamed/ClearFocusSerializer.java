/*
 * Converts the clear-focus action template to and from JSON. Deserializing yields a new
 * ClearFocusTemplate whatever the JSON holds; serializing writes only a type field.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.Serializer;
import com.yandex.div.serialization.TemplateDeserializer;

import org.json.JSONObject;

public final class ClearFocusSerializer implements Serializer, TemplateDeserializer {
    @Override
    public final EntityTemplate deserialize(ParsingContext parsingContext, EntityTemplate entityTemplate, Object obj) {
        // The casts still require a ClearFocusTemplate and a JSONObject, otherwise a
        // ClassCastException is thrown.
        ClearFocusTemplate clearFocusTemplate = (ClearFocusTemplate) entityTemplate;
        JSONObject json = (JSONObject) obj;
        return new ClearFocusTemplate();
    }

    @Override
    public final Object serialize(ParsingContext parsingContext, Object obj) {
        ClearFocusTemplate value = (ClearFocusTemplate) obj;
        return TemplateJson.write(parsingContext, "type", "clear_focus");
    }
}
