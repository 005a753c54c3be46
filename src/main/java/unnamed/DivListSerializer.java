/*
 * Converts an entity with an "id" field and an "items" list between a JSONObject and its
 * ItemsJsonSerializer form. deserialize reads both keys and passes the parent template's fields,
 * if any, to the field readers. serialize writes the same two keys back. List items in both
 * directions go through the itemsSerializer of the ComponentRegistry given at construction.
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

public final class DivListSerializer implements Serializer, TemplateDeserializer {
    public final ComponentRegistry itemsTemplate;

    public DivListSerializer(ComponentRegistry itemsComponent) {
        this.itemsTemplate = itemsComponent;
    }

    @Override // com.yandex.div.serialization.TemplateDeserializer
    public final EntityTemplate deserialize(ParsingContext context, EntityTemplate entityTemplate, Object obj) throws JSONException {
        ItemsJsonSerializer template = (ItemsJsonSerializer) entityTemplate;
        JSONObject json = (JSONObject) obj;
        // The flag is read from the incoming context before restrictPropertyOverride derives the
        // context used for the fields, so it keeps the caller's setting.
        boolean allowPropertyOverride = context.getAllowPropertyOverride();
        ParsingContext restrictedContext = ParsingContextKt.restrictPropertyOverride(context);
        // With a null parent template both fallback arguments are null. "id" is read with
        // readField, while "items" uses readOptionalListField.
        return new ItemsJsonSerializer(JsonFieldParser.readField(restrictedContext, json, "id", allowPropertyOverride, template != null ? template.idField : null), JsonFieldParser.readOptionalListField(restrictedContext, json, "items", allowPropertyOverride, template != null ? template.itemsField : null, this.itemsTemplate.itemsSerializer));
    }

    @Override // com.yandex.div.serialization.Serializer
    public final Object serialize(ParsingContext context, Object entityModel) {
        ItemsJsonSerializer model = (ItemsJsonSerializer) entityModel;
        JSONObject jSONObject = new JSONObject();
        JsonFieldParser.writeField(context, jSONObject, "id", model.idField);
        // serialize uses the caller's context unchanged; only deserialize restricts property
        // override.
        JsonFieldParser.writeListField(context, jSONObject, "items", model.itemsField, this.itemsTemplate.itemsSerializer);
        return jSONObject;
    }
}
