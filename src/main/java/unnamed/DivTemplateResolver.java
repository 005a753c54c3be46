/*
 * Turns a template entity and its JSON data into an action for the Div parsing framework. The
 * framework calls resolve, which casts its arguments and delegates to resolveTemplate. That method
 * tests the entity's runtime type in a fixed order: offset, index, start, end. Offset and index
 * entities resolve an integer "value" expression and check it with their own validator. Start and
 * end entities need no fields. Each branch first fetches its parser from the component registry,
 * then builds a target and wraps it in the matching action.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldResolver;
import com.yandex.div.internal.parser.ParsingConvertersKt;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.json.expressions.Expression;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.TemplateResolver;

import org.json.JSONException;
import org.json.JSONObject;

public final class DivTemplateResolver implements TemplateResolver {
    public final ComponentRegistry templateProvider;

    public DivTemplateResolver(ComponentRegistry componentRegistry) {
        this.templateProvider = componentRegistry;
    }

    public final Action resolveTemplate(ParsingContext parsingContext, JsonEntity jsonEntity, JSONObject jsonObject) throws JSONException {
        boolean isOffset = jsonEntity instanceof OffsetEntity;
        ComponentRegistry componentRegistry = this.templateProvider;
        if (isOffset) {
            // The parser is fetched lazily and only null-checked, because the expression is
            // resolved directly below rather than through it.
            OffsetParser parser = (OffsetParser) componentRegistry.offsetParser.getValue();
            OffsetTemplate template = ((OffsetEntity) jsonEntity).template;
            parser.getClass();
            // Combines the template's value field with the "value" key of jsonObject, converts
            // numbers to int and rejects values that fail VALUE_VALIDATOR.
            Expression expression = JsonFieldResolver.resolveExpression(parsingContext, template.value, jsonObject, "value",
                    TypeHelpersKt.TYPE_HELPER_INT, ParsingConvertersKt.NUMBER_TO_INT, OffsetValidators.VALUE_VALIDATOR);
            OffsetTarget target = new OffsetTarget(expression);
            return new OffsetAction(target);
        }
        if (jsonEntity instanceof IndexEntity) {
            IndexParser parser = (IndexParser) componentRegistry.indexParser.getValue();
            IndexTemplate template = ((IndexEntity) jsonEntity).template;
            parser.getClass();
            Expression expression = JsonFieldResolver.resolveExpression(parsingContext, template.value, jsonObject, "value",
                    TypeHelpersKt.TYPE_HELPER_INT, ParsingConvertersKt.NUMBER_TO_INT, IndexValidators.VALUE_VALIDATOR);
            IndexTarget target = new IndexTarget(expression);
            return new IndexAction(target);
        }
        // Start and end carry no data, so their targets are built without reading jsonObject.
        if (jsonEntity instanceof StartEntity) {
            ((StartParser) componentRegistry.startParser.getValue()).getClass();
            StartTarget target = new StartTarget();
            return new StartAction(target);
        }
        if (jsonEntity instanceof EndEntity) {
            ((EndParser) componentRegistry.endParser.getValue()).getClass();
            EndTarget target = new EndTarget();
            return new EndAction(target);
        }
        // Entity types other than the four above reach Branches.unreachable; the null return runs
        // only if that call returns.
        Branches.unreachable();
        return null;
    }

    /**
     * The casts throw ClassCastException if the template is not a JsonEntity or the data is not a
     * JSONObject.
     */
    @Override // com.yandex.div.serialization.TemplateResolver
    public final Object resolve(ParsingContext parsingContext, EntityTemplate entityTemplate, Object obj) throws JSONException {
        return resolveTemplate(parsingContext, (JsonEntity) entityTemplate, (JSONObject) obj);
    }
}
