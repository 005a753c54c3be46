/*
 * Turns a variable template and its JSON data into a Variable by resolving three fields: an
 * optional integer index, the value through the registry's own template resolver and parser, and a
 * required string variable_name. The registry supplies the nested resolver, so value parsing
 * follows its rules.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldResolver;
import com.yandex.div.internal.parser.ParsingConvertersKt;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.internal.template.Field;
import com.yandex.div.json.expressions.Expression;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.TemplateResolver;

import org.json.JSONException;
import org.json.JSONObject;

public final class VariableTemplateResolver implements TemplateResolver {
   public final ComponentRegistry registry;

   public VariableTemplateResolver(ComponentRegistry registry) {
      this.registry = registry;
   }

   @Override
   public final Object resolve(ParsingContext context, EntityTemplate template, Object data) throws JSONException {
      // Bridge for the generic TemplateResolver API; the casts throw ClassCastException unless the
      // template is a VariableTemplate and the data a JSONObject.
      return resolve(context, (VariableTemplate)template, (JSONObject)data);
   }

   public final Variable resolve(ParsingContext context, VariableTemplate template, JSONObject data) throws JSONException {
      // Resolved as optional, with JSON numbers converted to int.
      Expression index = JsonFieldResolver.resolveOptionalExpression(context, template.index, data, "index", TypeHelpersKt.TYPE_HELPER_INT, ParsingConvertersKt.NUMBER_TO_INT);
      Field value = template.value;
      ComponentRegistry provider = this.registry;
      VariableValue resolvedValue = (VariableValue)JsonFieldResolver.resolve(context, value, data, "value", provider.valueTemplateResolver, provider.valueParser);
      // Unlike index, this field is resolved as a required string expression.
      Expression variableName = JsonFieldResolver.resolveExpression(context, template.variableName, data, "variable_name", TypeHelpersKt.TYPE_HELPER_STRING);
      return new Variable(resolvedValue, index, variableName);
   }
}
