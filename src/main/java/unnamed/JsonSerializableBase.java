/*
 * Serializes any subclass to JSON by fetching a template serializer from the built-in parser
 * component and running it with the built-in parsing context.
 */
package unnamed;

import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.JsonTemplate;
import com.yandex.div.serialization.BuiltInParserKt;

import org.json.JSONObject;

public abstract class JsonSerializableBase implements JSONSerializable, JsonTemplate {
    @Override
    public final JSONObject writeToJSON() {
        TemplateSerializer serializer = (TemplateSerializer) BuiltInParserKt.getBuiltInParserComponent().b4.getValue();
        return serializer.serialize(BuiltInParserKt.getBuiltInParsingContext(), this);
    }
}
