/*
 * Converts between array-valued expression objects and their JSON form. serialize builds an object
 * tagged with type "array" and writes the expression under "value". deserialize reads "value" back
 * as a JSON-array expression and wraps it in a new JsonValueExpression. The two methods use the
 * same "value" key, so a serialized object can be read back.
 */
package unnamed;

import com.yandex.div.internal.parser.JsonExpressionParser;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.serialization.Deserializer;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.Serializer;

import org.json.JSONException;
import org.json.JSONObject;

public final class ArrayTemplateSerializer implements Serializer, Deserializer {
    public static JSONObject serializeArray(final ParsingContext parsingContext, final JsonValueExpression jsonValueExpression) {
        // The type tag goes in before the expression, so the result looks like
        // {"type":"array","value":...}.
        final JSONObject jsonObject = JsonWriteHelpers.newTypedObject(parsingContext, "type", "array");
        JsonExpressionParser.writeExpression(parsingContext, jsonObject, "value", jsonValueExpression.expression);
        return jsonObject;
    }
    
    @Override
    public final Object deserialize(final ParsingContext parsingContext, final Object o) throws JSONException {
        // The input must be a JSONObject or the cast throws ClassCastException; "value" is checked
        // against the JSON-array type helper.
        return new JsonValueExpression(JsonExpressionParser.readExpression(parsingContext, (JSONObject)o, "value", TypeHelpersKt.TYPE_HELPER_JSON_ARRAY));
    }
    
    @Override
    public final Object serialize(final ParsingContext parsingContext, final Object o) {
        // The object must be a JsonValueExpression; any other type throws ClassCastException.
        return serializeArray(parsingContext, (JsonValueExpression)o);
    }
}
