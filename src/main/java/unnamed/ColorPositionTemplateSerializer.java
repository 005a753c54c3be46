/*
 * Reads and writes a ColorPositionTemplate as JSON with two expression fields, "color" and
 * "position". deserialize may inherit field values from an existing template, and serialize writes
 * both fields back into a new JSONObject.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldParser;
import com.yandex.div.internal.parser.ParsingConvertersKt;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.ParsingContextKt;
import com.yandex.div.serialization.Serializer;
import com.yandex.div.serialization.TemplateDeserializer;

import org.json.JSONException;
import org.json.JSONObject;

public final class ColorPositionTemplateSerializer implements Serializer, TemplateDeserializer {
    @Override
    public final EntityTemplate deserialize(ParsingContext parsingContext, EntityTemplate entityTemplate, Object obj) throws JSONException {
        ColorPositionTemplate colorPositionTemplate = (ColorPositionTemplate) entityTemplate;
        ParsingContext parsingContext2 = ParsingContextKt.restrictPropertyOverride(parsingContext);
        // The override flag is read from the caller's context, not from the restricted copy that
        // is passed to both field readers.
        boolean allowPropertyOverride = parsingContext.getAllowPropertyOverride();
        // Color strings go through STRING_TO_COLOR_INT. Position numbers go through
        // NUMBER_TO_DOUBLE and must pass positionValidator before a value is accepted.
        return new ColorPositionTemplate(JsonFieldParser.readFieldWithExpression(parsingContext2, (JSONObject) obj, "color", TypeHelpersKt.TYPE_HELPER_COLOR, allowPropertyOverride, colorPositionTemplate != null ? colorPositionTemplate.color : null, ParsingConvertersKt.STRING_TO_COLOR_INT), JsonFieldParser.readFieldWithExpression(parsingContext2, (JSONObject) obj, "position", TypeHelpersKt.TYPE_HELPER_DOUBLE, allowPropertyOverride, colorPositionTemplate != null ? colorPositionTemplate.position : null, ParsingConvertersKt.NUMBER_TO_DOUBLE, ValueValidators.positionValidator));
    }

    @Override
    public final Object serialize(ParsingContext parsingContext, Object obj) {
        ColorPositionTemplate colorPositionTemplate = (ColorPositionTemplate) obj;
        JSONObject jSONObject = new JSONObject();
        // Color is written with COLOR_INT_TO_STRING, while position is written with no converter.
        JsonFieldParser.writeExpressionField(parsingContext, jSONObject, "color", colorPositionTemplate.color, ParsingConvertersKt.COLOR_INT_TO_STRING);
        JsonFieldParser.writeExpressionField(parsingContext, jSONObject, "position", colorPositionTemplate.position);
        return jSONObject;
    }
}
