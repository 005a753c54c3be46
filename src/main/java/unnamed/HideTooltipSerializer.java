/*
 * Converts a hide-tooltip action between its JSON form and HideTooltipData. deserialize reads the
 * "id" property as a string expression, toJson writes that expression back with a fixed "type" of
 * "hide_tooltip", and serialize just delegates to toJson.
 */
package unnamed;

import com.yandex.div.internal.parser.JsonExpressionParser;
import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.serialization.Deserializer;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.Serializer;

import org.json.JSONException;
import org.json.JSONObject;

public final class HideTooltipSerializer implements Serializer, Deserializer {
    @Override
    public final Object deserialize(ParsingContext context, Object data) throws JSONException {
        JSONObject json = (JSONObject) data;
        return new HideTooltipData(JsonExpressionParser.readExpression(context, json, "id", TypeHelpersKt.TYPE_HELPER_STRING));
    }
    public static JSONObject toJson(ParsingContext context, HideTooltipData value) {
        JSONObject json = new JSONObject();
        JsonExpressionParser.writeExpression(context, json, "id", value.id);
        // The type tag is written only on output; deserialize never reads or checks it, so input
        // without a "type" still parses.
        JsonPropertyParser.write(context, json, "type", "hide_tooltip");
        return json;
    }
    @Override
    public final Object serialize(ParsingContext context, Object value) {
        return toJson(context, (HideTooltipData) value);
    }
}
