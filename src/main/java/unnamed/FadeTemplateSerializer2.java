/*
 * Converts a fade transition between JSON and DivFadeModel for the Div parsing framework. fromJson
 * reads four optional expression fields (alpha, duration, interpolator, start_delay), each with
 * its own type helper, converter and default. toJson writes the same four fields plus type "fade".
 * deserialize and serialize only cast their argument and delegate to these two static methods.
 */
package unnamed;

import com.yandex.div.internal.parser.JsonExpressionParser;
import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.internal.parser.ParsingConvertersKt;
import com.yandex.div.internal.parser.TypeHelper;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.json.expressions.Expression;
import com.yandex.div.serialization.Deserializer;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.Serializer;

import kotlin.jvm.functions.Function1;

import org.json.JSONException;
import org.json.JSONObject;

public final class FadeTemplateSerializer2 implements Serializer, Deserializer {
    public static DivFadeModel fromJson(ParsingContext context, JSONObject object) throws JSONException {
        Expression expression;
        Expression expression2;
        Expression expression3;
        Expression expression4;
        TypeHelper helper;
        Function1 function;

        // Missing fields fall back to their defaults
        expression = JsonExpressionParser.readOptionalExpression(context, object, "alpha", TypeHelpersKt.TYPE_HELPER_DOUBLE, ParsingConvertersKt.NUMBER_TO_DOUBLE, FadeFieldConverters.ALPHA_VALIDATOR, FadeFieldConverters.ALPHA_DEFAULT);
        // The default is passed to readOptionalExpression, but the result is still checked, so a
        // null return ends up as ALPHA_DEFAULT.
        if (!(expression != null)) {
            expression = FadeFieldConverters.ALPHA_DEFAULT;
        }
        helper = TypeHelpersKt.TYPE_HELPER_INT;
        function = ParsingConvertersKt.NUMBER_TO_INT;
        // Duration and start_delay share the int type helper and the NUMBER_TO_INT converter, but
        // each has its own validator and default.
        expression2 = JsonExpressionParser.readOptionalExpression(context, object, "duration", helper, function, FadeFieldConverters.DURATION_VALIDATOR, FadeFieldConverters.DURATION_DEFAULT);
        if (!(expression2 != null)) {
            expression2 = FadeFieldConverters.DURATION_DEFAULT;
        }
        // The interpolator is parsed from a string by InterpolatorConverters.FROM_STRING and has
        // no validator, only a type helper and a default.
        expression3 = JsonExpressionParser.readOptionalExpression(context, object, "interpolator", FadeFieldConverters.INTERPOLATOR_TYPE_HELPER, InterpolatorConverters.FROM_STRING, FadeFieldConverters.INTERPOLATOR_DEFAULT);
        if (!(expression3 != null)) {
            expression3 = FadeFieldConverters.INTERPOLATOR_DEFAULT;
        }
        expression4 = JsonExpressionParser.readOptionalExpression(context, object, "start_delay", helper, function, FadeFieldConverters.START_DELAY_VALIDATOR, FadeFieldConverters.START_DELAY_DEFAULT);
        if (!(expression4 != null)) {
            expression4 = FadeFieldConverters.START_DELAY_DEFAULT;
        }
        return new DivFadeModel(expression, expression2, expression3, expression4);
    }

    public static JSONObject toJson(ParsingContext context, DivFadeModel model) {
        JSONObject json = new JSONObject();
        JsonExpressionParser.writeExpression(context, json, "alpha", model.alpha);
        JsonExpressionParser.writeExpression(context, json, "duration", model.durationExpression);
        JsonExpressionParser.writeExpression(context, json, "interpolator", model.easingExpression, InterpolatorConverters.TO_STRING);
        JsonExpressionParser.writeExpression(context, json, "start_delay", model.startDelayExpression);
        // The type tag is written here, but fromJson never reads it back.
        JsonPropertyParser.write(context, json, "type", "fade");
        return json;
    }

    @Override
    public final Object deserialize(ParsingContext context, Object object) throws JSONException {
        // Throws ClassCastException if object is not a JSONObject.
        return fromJson(context, (JSONObject) object);
    }

    @Override
    public final Object serialize(ParsingContext context, Object object) {
        return toJson(context, (DivFadeModel) object);
    }
}
