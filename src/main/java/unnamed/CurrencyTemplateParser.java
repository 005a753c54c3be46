/*
 * Converts CurrencyTemplate values to and from JSON for the div serialization interfaces. toJson
 * writes the locale expression, the raw text variable name and a constant "currency" type tag.
 * parse reads back only locale and raw_text_variable. The Serializer and Deserializer methods just
 * cast their Object argument and delegate to these two static methods.
 */
package unnamed;

import com.yandex.div.internal.parser.JsonExpressionParser;
import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.serialization.Deserializer;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.Serializer;

import org.json.JSONException;
import org.json.JSONObject;

public final class CurrencyTemplateParser
        implements Serializer, Deserializer {

   public static JSONObject toJson(ParsingContext parsingContext, CurrencyTemplate value) {
      JSONObject json = new JSONObject();
      JsonExpressionParser.writeExpression(parsingContext, json, "locale", value.locale);
      JsonPropertyParser.write(parsingContext, json, "raw_text_variable", value.rawTextVariable);
      // Constant discriminator written on every call; parse never reads it, so it only matters to
      // readers of the JSON.
      JsonPropertyParser.write(parsingContext, json, "type", "currency");
      return json;
   }

   public static CurrencyTemplate parse(ParsingContext parsingContext, JSONObject json) throws JSONException {
      // Locale is read as an optional string expression and may be absent, while raw_text_variable
      // goes through the plain read call and is cast to String.
      return new CurrencyTemplate(JsonExpressionParser.readOptionalExpression(parsingContext, json, "locale", TypeHelpersKt.TYPE_HELPER_STRING),
            (String) JsonPropertyParser.read(parsingContext, json, "raw_text_variable"));
   }

   @Override
   public final Object deserialize(ParsingContext parsingContext, Object json) throws JSONException {
      return parse(parsingContext, (JSONObject) json);
   }

   @Override
   public final Object serialize(ParsingContext parsingContext, Object value) {
      return toJson(parsingContext, (CurrencyTemplate) value);
   }
}
