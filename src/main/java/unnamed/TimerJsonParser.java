/*
 * Reads and writes timer templates as JSON. parseTimer builds a TimerTemplate from the action and
 * id fields, and writeTimer does the reverse and adds a type tag. The Serializer and
 * TemplateDeserializer methods cast their arguments and delegate to these two.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldParser;
import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.ParsingContextKt;
import com.yandex.div.serialization.Serializer;
import com.yandex.div.serialization.TemplateDeserializer;

import org.json.JSONException;
import org.json.JSONObject;

public final class TimerJsonParser implements Serializer, TemplateDeserializer {

    public static TimerTemplate parseTimer(final ParsingContext context, final TimerTemplate template, final JSONObject object) throws JSONException {
        // The override flag is read from the caller's context before that context is restricted.
        // The restricted context parses the fields, while the original flag is passed to each
        // field read.
        boolean local = context.getAllowPropertyOverride();
        ParsingContext restricted = ParsingContextKt.restrictPropertyOverride(context);
        // Each field read receives the template's matching value, or null when no template is
        // given.
        return new TimerTemplate(
                JsonFieldParser.readFieldWithExpression(restricted, object, "action", ActionParserHelper.ACTION_PARSER, local,
                        template != null ? template.action : null, ActionTemplateValidators.ACTION_VALIDATOR),
                JsonFieldParser.readFieldWithExpression(restricted, object, "id", TypeHelpersKt.TYPE_HELPER_STRING, local,
                        template != null ? template.id : null));
    }

    @Override
    public final Object serialize(final ParsingContext context, final Object value) {
        JSONObject obj = TimerJsonParser.writeTimer(context, (TimerTemplate) value);
        return obj;
    }


    public static JSONObject writeTimer(final ParsingContext context, final TimerTemplate value) {
        JSONObject object = new JSONObject();
        JsonFieldParser.writeExpressionField(context, object, "action", value.action, ActionTemplateValidators.ACTION_WRITER);

        JsonFieldParser.writeExpressionField(context, object, "id", value.id);
        // The type property is always written as "timer", so the output carries its type tag
        // alongside the two fields.
        JsonPropertyParser.write(context, object, "type", "timer");
        return object;
    }

    @Override
    public final EntityTemplate deserialize(final ParsingContext context, final EntityTemplate template, final Object object) throws JSONException {
        return TimerJsonParser.parseTimer(context, (TimerTemplate) template, (JSONObject) object);
    }
}
