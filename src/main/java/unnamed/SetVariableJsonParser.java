/*
 * Converts set-variable actions to and from JSON objects holding a "value" and a "variable_name"
 * string expression. The value is read and written through the value parser held in the shared
 * ComponentRegistry.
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

public final class SetVariableJsonParser implements Serializer, Deserializer {

    public final ComponentRegistry providers;

    public SetVariableJsonParser(ComponentRegistry providers) {
        this.providers = providers;
    }

    /**
     * Does not check the "type" key. Both fields are read with the required readers, and the value
     * is cast to ConditionalValue.
     */
    public final SetVariableAction parseSetVariable(ParsingContext context, JSONObject jSONObject) throws JSONException {
        return new SetVariableAction(
            (ConditionalValue) JsonPropertyParser.read(context, jSONObject, "value", this.providers.valueParser),
            JsonExpressionParser.readExpression(context, jSONObject, "variable_name", TypeHelpersKt.TYPE_HELPER_STRING));
    }

    public final JSONObject writeSetVariable(ParsingContext context, SetVariableAction action) {
        // The object is created with its type key already set to "set_variable" before the fields
        // are added, so the output carries its type for dispatch when it is read back.
        JSONObject jSONObject = JsonObjects.createTypedObject(context, "type", "set_variable");
        JsonPropertyParser.write(context, jSONObject, "value", action.value, this.providers.valueParser);
        JsonExpressionParser.writeExpression(context, jSONObject, "variable_name", action.variableName);
        return jSONObject;
    }

    @Override // com.yandex.div.serialization.Serializer
    public final Object serialize(ParsingContext context, Object setVariableAction) {
        return writeSetVariable(context, (SetVariableAction) setVariableAction);
    }

    @Override // com.yandex.div.serialization.Deserializer
    public final Object deserialize(ParsingContext context, Object jSONObject) throws JSONException {
        return parseSetVariable(context, (JSONObject) jSONObject);
    }
}
