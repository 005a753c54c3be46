/*
 * Converts resolution templates between JSON and objects. deserialize reads integer height and
 * width fields. Each field may be an expression, is converted from a number and checked by its
 * validator, and falls back to the parent template's field when a parent is given. serialize
 * writes height, width and a type tag of "resolution".
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldParser;
import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.internal.parser.ParsingConvertersKt;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.ParsingContextKt;
import com.yandex.div.serialization.Serializer;
import com.yandex.div.serialization.TemplateDeserializer;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResolutionTemplateParser implements Serializer, TemplateDeserializer {
    @Override // com.yandex.div.serialization.TemplateDeserializer
    public final EntityTemplate deserialize(ParsingContext parsingContext, EntityTemplate entityTemplate, Object obj) throws JSONException {
        ResolutionTemplate resolutionTemplate = (ResolutionTemplate) entityTemplate;
        JSONObject jSONObject = (JSONObject) obj;
        // The override flag is read before the context is restricted, so each field read gets the
        // caller's setting together with the restricted context.
        boolean allowPropertyOverride = parsingContext.getAllowPropertyOverride();
        ParsingContext restrictPropertyOverride = ParsingContextKt.restrictPropertyOverride(parsingContext);
        // A null template passes null parents, so each field then comes only from the JSON object;
        // height is read before width.
        return new ResolutionTemplate(JsonFieldParser.readFieldWithExpression(restrictPropertyOverride, jSONObject, "height", TypeHelpersKt.TYPE_HELPER_INT, allowPropertyOverride, resolutionTemplate != null ? resolutionTemplate.height : null, ParsingConvertersKt.NUMBER_TO_INT, CoroutineExceptions.HEIGHT_VALIDATOR), JsonFieldParser.readFieldWithExpression(restrictPropertyOverride, jSONObject, "width", TypeHelpersKt.TYPE_HELPER_INT, allowPropertyOverride, resolutionTemplate != null ? resolutionTemplate.width : null, ParsingConvertersKt.NUMBER_TO_INT, CoroutineExceptions.WIDTH_VALIDATOR));
    }

    @Override // com.yandex.div.serialization.Serializer
    public final Object serialize(ParsingContext parsingContext, Object obj) {
        ResolutionTemplate resolutionTemplate = (ResolutionTemplate) obj;
        JSONObject jSONObject = new JSONObject();
        JsonFieldParser.writeExpressionField(parsingContext, jSONObject, "height", resolutionTemplate.height);
        // Output keys are height, type set to resolution, and width, with both size fields written
        // through the expression writer.
        JsonPropertyParser.write(parsingContext, jSONObject, "type", "resolution");
        JsonFieldParser.writeExpressionField(parsingContext, jSONObject, "width", resolutionTemplate.width);
        return jSONObject;
    }
}
