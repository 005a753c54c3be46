/*
 * Turns a radius template plus JSON into a RadiusValue. It reads the radius field as an integer
 * expression, converts numbers to int and applies ButtonRenderer.radiusValidator.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldResolver;
import com.yandex.div.internal.parser.ParsingConvertersKt;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.TemplateResolver;

import org.json.JSONException;
import org.json.JSONObject;

public final class RadiusTemplateResolver implements TemplateResolver {

    @Override
    public final Object resolve(ParsingContext context, EntityTemplate template, Object data) throws JSONException {
        // template must be a RadiusValueTemplate and data a JSONObject, otherwise a
        // ClassCastException is thrown.
        RadiusValueTemplate radiusTemplate = (RadiusValueTemplate) template;
        JSONObject json = (JSONObject) data;
        return new RadiusValue(
                JsonFieldResolver.resolveExpression(context, radiusTemplate.radius, json, "radius", TypeHelpersKt.TYPE_HELPER_INT, ParsingConvertersKt.NUMBER_TO_INT, ButtonRenderer.radiusValidator)
        );
    }

}
