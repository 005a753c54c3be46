/*
 * Builds a TransitionValue from a JSON object, taking each of five fields either from its JSON key
 * or from the matching field of an AnimationTemplate. The distance goes through the component's
 * own resolver and parser. Duration, edge, interpolator and start delay are typed expressions,
 * each with a fixed default from TransitionDefaults. resolve is the TemplateResolver entry point;
 * it only casts its arguments and delegates to parseTransition.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldResolver;
import com.yandex.div.internal.parser.ParsingConvertersKt;
import com.yandex.div.internal.parser.TypeHelper;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.internal.template.Field;
import com.yandex.div.json.expressions.Expression;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.TemplateResolver;

import kotlin.jvm.functions.Function1;

import org.json.JSONException;
import org.json.JSONObject;

public final class AnimatorTemplateResolver implements TemplateResolver {
    /**
     * Supplies the distance resolver and parser; the other four fields are resolved without it.
     */
    public final ComponentRegistry component;

    public AnimatorTemplateResolver(ComponentRegistry component2) {
        this.component = component2;
    }

    /**
     * The template's endValue field backs the "distance" key and its direction field backs "edge".
     * Distance gets no default, so it may come back null.
     */
    public final TransitionValue parseTransition(ParsingContext parsingContext, AnimationTemplate animationTemplate, JSONObject jSONObject) throws JSONException {
        Field distanceField = animationTemplate.endValue;
        ExpressionPair expressionPair = (ExpressionPair) JsonFieldResolver.resolveOptional(parsingContext, distanceField, jSONObject, "distance", this.component.distanceResolver, this.component.distanceParser);
        Field durationField = animationTemplate.duration;
        TypeHelper typeHelper = TypeHelpersKt.TYPE_HELPER_INT;
        Function1 function1 = ParsingConvertersKt.NUMBER_TO_INT;
        NumberValidator durationValidator = TransitionDefaults.durationValidator;
        Expression durationDefault = TransitionDefaults.durationDefault;
        // Duration is converted with NUMBER_TO_INT and checked by durationValidator; a null result
        // falls back to durationDefault just below.
        Expression duration = JsonFieldResolver.resolveOptionalExpression(parsingContext, durationField, jSONObject, "duration", typeHelper, function1, durationValidator, durationDefault);
        if (duration == null) {
            duration = durationDefault;
        }
        Field edgeField = animationTemplate.direction;
        TypeHelper edgeTypeHelper = TransitionDefaults.edgeTypeHelper;
        EdgeConverter edgeConverter = TransitionParsers.edgeFromString;
        Expression edgeDefault = TransitionDefaults.edgeDefault;
        // Edge strings are mapped through edgeFromString with only a type helper and a default,
        // and no validator.
        Expression edge = JsonFieldResolver.resolveOptionalExpression(parsingContext, edgeField, jSONObject, "edge", edgeTypeHelper, edgeConverter, edgeDefault);
        if (edge == null) {
            edge = edgeDefault;
        }
        Field interpolatorField = animationTemplate.interpolator;
        TypeHelper interpolatorTypeHelper = TransitionDefaults.interpolatorTypeHelper;
        InterpolatorConverter interpolatorConverter = InterpolatorConverters.fromString;
        Expression interpolatorDefault = TransitionDefaults.interpolatorDefault;
        Expression interpolator = JsonFieldResolver.resolveOptionalExpression(parsingContext, interpolatorField, jSONObject, "interpolator", interpolatorTypeHelper, interpolatorConverter, interpolatorDefault);
        if (interpolator == null) {
            interpolator = interpolatorDefault;
        }
        Field startDelayField = animationTemplate.startDelay;
        NumberValidator startDelayValidator = TransitionDefaults.startDelayValidator;
        Expression startDelayDefault = TransitionDefaults.startDelayDefault;
        // Start delay reuses the int type helper and converter from duration, but has its own
        // validator and default.
        Expression startDelay = JsonFieldResolver.resolveOptionalExpression(parsingContext, startDelayField, jSONObject, "start_delay", typeHelper, function1, startDelayValidator, startDelayDefault);
        if (startDelay == null) {
            startDelay = startDelayDefault;
        }
        return new TransitionValue(expressionPair, duration, edge, interpolator, startDelay);
    }

    @Override
    public final Object resolve(ParsingContext parsingContext, EntityTemplate entityTemplate, Object obj) throws JSONException {
        // Throws ClassCastException if the template is not an AnimationTemplate or the data is not
        // a JSONObject.
        return parseTransition(parsingContext, (AnimationTemplate) entityTemplate, (JSONObject) obj);
    }
}
