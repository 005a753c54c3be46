/*
 * Serializer and deserializer for a start template that carries no fields of its own.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.Serializer;
import com.yandex.div.serialization.TemplateDeserializer;

import org.json.JSONObject;

public final class StartTemplateParser implements Serializer, TemplateDeserializer {
    @Override // com.yandex.div.serialization.TemplateDeserializer
    public final EntityTemplate deserialize(ParsingContext parsingContext, EntityTemplate entityTemplate, Object obj) {
        StartTemplate startTemplate = (StartTemplate) entityTemplate;
        JSONObject jSONObject = (JSONObject) obj;
        // The result does not depend on the JSON or the parent: every call returns a new empty
        // template.
        return new StartTemplate();
    }

    @Override // com.yandex.div.serialization.Serializer
    public final Object serialize(ParsingContext parsingContext, Object obj) {
        StartTemplate startTemplate = (StartTemplate) obj;
        // The output is an object that holds only the type key, set to start.
        return ExceptionsKt.objectWith(parsingContext, "type", "start");
    }
}
