/*
 * Reads and writes an enabled state stored under the "is_enabled" JSON key as a boolean
 * expression. When the key is absent, it defaults to a true expression.
 */
package unnamed;

import com.yandex.div.internal.parser.JsonExpressionParser;
import com.yandex.div.internal.parser.ParsingConvertersKt;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.json.expressions.Expression;
import com.yandex.div.serialization.Deserializer;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.Serializer;

import org.json.JSONException;
import org.json.JSONObject;

public final class EnabledJsonParser implements Serializer, Deserializer {

    @Override // com.yandex.div.serialization.Deserializer
    public final Object deserialize(ParsingContext parsingContext, Object data) throws JSONException {
        JSONObject jSONObject = (JSONObject) data;
        Expression fallback = TrueExpressionHolder.trueExpression;
        // Values are checked as booleans and converted with the any-to-boolean converter. The
        // fallback is passed in here and applied again below, so a null result still yields the
        // true expression.
        Expression expression = JsonExpressionParser.readOptionalExpression(parsingContext, jSONObject, "is_enabled", TypeHelpersKt.TYPE_HELPER_BOOLEAN, ParsingConvertersKt.ANY_TO_BOOLEAN, fallback);
        return new EnabledState(expression != null ? expression : fallback);
    }

    @Override // com.yandex.div.serialization.Serializer
    public final Object serialize(ParsingContext parsingContext, Object enabledState) {
        EnabledState instance = (EnabledState) enabledState;
        JSONObject jSONObject = new JSONObject();
        // Writes the stored expression back under the same key, so a parse-then-write round trip
        // keeps the key name.
        JsonExpressionParser.writeExpression(parsingContext, jSONObject, "is_enabled", instance.isEnabled);
        return jSONObject;
    }
}
