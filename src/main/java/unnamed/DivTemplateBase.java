/*
 * Gives every template subclass a writeToJSON that passes the instance to the
 * RenderEffectSerializer taken from the built-in parser component, using the built-in parsing
 * context.
 */
package unnamed;

import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.JsonTemplate;
import com.yandex.div.serialization.BuiltInParserKt;

import org.json.JSONObject;

public abstract class DivTemplateBase implements JSONSerializable, JsonTemplate {
    @Override
    public final JSONObject writeToJSON() {
        return ((RenderEffectSerializer) BuiltInParserKt.getBuiltInParserComponent().l3.getValue())
                .serializeValue(BuiltInParserKt.getBuiltInParsingContext(), this);
    }
}
