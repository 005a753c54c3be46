/*
 * A serializable template whose JSON form carries only a type marker and no instance state.
 * writeToJSON builds a fresh JSONObject on each call, using the built-in parsing context.
 */
package unnamed;

import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.JsonTemplate;
import com.yandex.div.serialization.BuiltInParserKt;
import com.yandex.div.serialization.ParsingContext;

import org.json.JSONObject;

public final class RtlMirrorJson implements JSONSerializable, JsonTemplate {

    public RtlMirrorJson() {
    }

    @Override  // com.yandex.div.json.JSONSerializable
    public JSONObject writeToJSON() {
        BuiltInParserKt.getBuiltInParserComponent().i3.getValue();
        ParsingContext context = BuiltInParserKt.getBuiltInParsingContext();
        JSONObject json = new JSONObject();
        // Writes the type key with the value rtl_mirror, the only property this template emits.
        JsonPropertyParser.write(context, json, "type", "rtl_mirror");
        return json;
    }
}
