/*
 * Converts a TemplateValue holding a URI expression to and from JSON. serialize delegates to
 * toJson, which writes a "type": "url" object with the value turned back into a string.
 * deserialize reads the "value" field as a URI expression into a new TemplateValue.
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

public final class UrlTemplateParser implements Serializer, TemplateDeserializer {
   public static JSONObject toJson(ParsingContext context, TemplateValue value) {
      JSONObject jSONObject = FormatHelpers.createTypedObject(context, "type", "url");
      JsonFieldParser.writeExpressionField(context, jSONObject, "value", value.value, ParsingConvertersKt.URI_TO_STRING);
      return jSONObject;
   }

   @Override
   public final EntityTemplate deserialize(ParsingContext context, EntityTemplate entityTemplate, Object obj) throws JSONException {
      TemplateValue templateValue = (TemplateValue)entityTemplate;
      JSONObject jSONObject = (JSONObject)obj;
      // The override permission is read from the incoming context before restrictPropertyOverride
      // derives the narrowed context, and this earlier value is the one passed to the reader.
      boolean allowPropertyOverride = context.getAllowPropertyOverride();
      ParsingContext context2 = ParsingContextKt.restrictPropertyOverride(context);
      // With no existing template, null goes in place of its value.
      return new TemplateValue(
         JsonFieldParser.readFieldWithExpression(
            context2,
            jSONObject,
            "value",
            TypeHelpersKt.TYPE_HELPER_URI,
            allowPropertyOverride,
            templateValue != null ? templateValue.value : null,
            ParsingConvertersKt.ANY_TO_URI
         )
      );
   }

   @Override
   public final Object serialize(ParsingContext context, Object obj) {
      return toJson(context, (TemplateValue)obj);
   }
}
