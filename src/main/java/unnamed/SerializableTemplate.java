/*
 * Gives each template subclass a final writeToJSON, so no subclass can override it. The method
 * fetches the TemplateJsonWriter from the built-in parser component and serializes this object
 * with the built-in parsing context.
 */
package unnamed;

import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.JsonTemplate;
import com.yandex.div.serialization.BuiltInParserKt;

import org.json.JSONObject;

public abstract class SerializableTemplate implements JSONSerializable, JsonTemplate {
    @Override
    public final JSONObject writeToJSON() {
        TemplateJsonWriter component = (TemplateJsonWriter) BuiltInParserKt.getBuiltInParserComponent().a6.getValue();
        return component.serialize(BuiltInParserKt.getBuiltInParsingContext(), this);
    }
}
