/*
 * Converts fade transition templates between JSON and FadeTransitionTemplate for the Div parsing
 * framework. Reading takes four optional expression fields, alpha, duration, interpolator and
 * start_delay, each falling back to the matching field of a parent template when one is passed.
 * Writing emits the same four fields plus a type marker of fade. The interface methods only cast
 * their arguments and delegate to the two static helpers.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldParser;
import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.internal.parser.ParsingConvertersKt;
import com.yandex.div.internal.parser.TypeHelper;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.ParsingContextKt;
import com.yandex.div.serialization.Serializer;
import com.yandex.div.serialization.TemplateDeserializer;

import kotlin.jvm.functions.Function1;

import org.json.JSONException;
import org.json.JSONObject;

public final class FadeTemplateSerializer implements Serializer, TemplateDeserializer {
    public static FadeTransitionTemplate resolveTemplate(ParsingContext context, FadeTransitionTemplate template, JSONObject json) throws JSONException {
        // The override flag is read from the caller's context before restrictPropertyOverride
        // derives the context used for every field read, so the original setting still governs
        // each field.
        boolean allowPropertyOverride = context.getAllowPropertyOverride();
        ParsingContext restrictedContext = ParsingContextKt.restrictPropertyOverride(context);
        TypeHelper intHelper;
        Function1 intConverter;

        // With a null template no field has a fallback. The int helper and converter are captured
        // inline for duration and reused for start_delay, so both integer fields parse alike;
        // interpolator is the only field read without a validator, converted from strings by
        // InterpolatorConverters.FROM_STRING.
        return new FadeTransitionTemplate(JsonFieldParser.readOptionalFieldWithExpression(restrictedContext, json, "alpha",
                        TypeHelpersKt.TYPE_HELPER_DOUBLE, allowPropertyOverride, template != null ? template.alpha : null,
                        ParsingConvertersKt.NUMBER_TO_DOUBLE, FadeTransitionSpec.ALPHA_VALIDATOR),

                JsonFieldParser.readOptionalFieldWithExpression(restrictedContext, json, "duration",
                        intHelper = TypeHelpersKt.TYPE_HELPER_INT, allowPropertyOverride, template != null ? template.duration : null,
                        intConverter = ParsingConvertersKt.NUMBER_TO_INT, FadeTransitionSpec.DURATION_VALIDATOR),

                JsonFieldParser.readOptionalFieldWithExpression(restrictedContext, json, "interpolator",
                        FadeTransitionSpec.INTERPOLATOR_TYPE_HELPER, allowPropertyOverride,
                        template != null ? template.interpolator : null, InterpolatorConverters.FROM_STRING),

                JsonFieldParser.readOptionalFieldWithExpression(restrictedContext, json, "start_delay", intHelper,
                        allowPropertyOverride, template != null ? template.startDelay : null, intConverter,
                        FadeTransitionSpec.START_DELAY_VALIDATOR));
    }

    public static JSONObject toJson(ParsingContext context, FadeTransitionTemplate value) {
        JSONObject result = new JSONObject();
        JsonFieldParser.writeExpressionField(context, result, "alpha", value.alpha);
        JsonFieldParser.writeExpressionField(context, result, "duration", value.duration);
        JsonFieldParser.writeExpressionField(context, result, "interpolator", value.interpolator, InterpolatorConverters.TO_STRING);
        JsonFieldParser.writeExpressionField(context, result, "start_delay", value.startDelay);

        // The type marker is written after the fields and is not one of the template's own values.
        JsonPropertyParser.write(context, result, "type", "fade");
        return result;
    }

    @Override
    public final EntityTemplate deserialize(ParsingContext context, EntityTemplate template, Object data) throws JSONException {
        // Wrong runtime types fail here with ClassCastException before any parsing starts.
        FadeTransitionTemplate fadeTemplate = (FadeTransitionTemplate) template;
        JSONObject json = (JSONObject) data;
        return FadeTemplateSerializer.resolveTemplate(context, fadeTemplate, json);
    }

    @Override
    public final Object serialize(ParsingContext context, Object value) {
        JSONObject json = FadeTemplateSerializer.toJson(context, (FadeTransitionTemplate) value);
        return json;
    }
}
