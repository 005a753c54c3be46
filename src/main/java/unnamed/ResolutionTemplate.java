/*
 * A serializable template with two expression fields, height and width. writeToJSON writes them
 * through the built-in parsing context. The result is an object with height, a constant type of
 * "resolution", and width, in that order.
 */
package unnamed;

import com.yandex.div.internal.parser.JsonFieldParser;
import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.internal.template.Field;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.JsonTemplate;
import com.yandex.div.serialization.BuiltInParserKt;
import com.yandex.div.serialization.ParsingContext;

import org.json.JSONObject;

public final class ResolutionTemplate implements JSONSerializable, JsonTemplate {
   public final Field height;
   public final Field width;

   public ResolutionTemplate(Field height, Field width) {
      this.height = height;
      this.width = width;
   }

   @Override
   public final JSONObject writeToJSON() {
      // The parser is obtained from the built-in component and null-checked through getClass. The
      // writing itself is done by the static JsonFieldParser and JsonPropertyParser calls below.
      ResolutionTemplateParser parser = (ResolutionTemplateParser)BuiltInParserKt.getBuiltInParserComponent().o9.getValue();
      ParsingContext context = BuiltInParserKt.getBuiltInParsingContext();
      parser.getClass();
      JSONObject json = new JSONObject();
      JsonFieldParser.writeExpressionField(context, json, "height", this.height);
      // The type value is always the literal "resolution", whatever the field values are.
      JsonPropertyParser.write(context, json, "type", "resolution");
      JsonFieldParser.writeExpressionField(context, json, "width", this.width);
      return json;
   }
}
