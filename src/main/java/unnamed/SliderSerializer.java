/*
 * Reads and writes a slider's JSON template. It handles integer expressions for start and end, an
 * optional margins object, and optional active and inactive track styles. Writing copies each
 * template field into a new JSONObject under its key. Reading builds a SliderTemplate from the
 * same keys, parsing nested objects with parsers obtained lazily from the registry.
 */
package unnamed;

import com.yandex.div.internal.parser.JsonExpressionParser;
import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.internal.parser.ParsingConvertersKt;
import com.yandex.div.internal.parser.TypeHelper;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.serialization.Deserializer;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.Serializer;

import kotlin.jvm.functions.Function1;

import org.json.JSONException;
import org.json.JSONObject;

public final class SliderSerializer implements Serializer, Deserializer {
   public final ComponentRegistry templates;

   public SliderSerializer(ComponentRegistry templates) {
      this.templates = templates;
   }

   public final JSONObject serialize(ParsingContext context, SliderTemplate template) {
      JSONObject json = new JSONObject();
      JsonExpressionParser.writeExpression(context, json, "end", template.end);
      EdgeInsetsValue margins = template.margins;
      ComponentRegistry templates = this.templates;
      // Margins are written through the registry's margins parser, the same one deserialize uses
      // to read them back.
      JsonPropertyParser.write(context, json, "margins", margins, templates.marginsJsonTemplateParser);
      JsonExpressionParser.writeExpression(context, json, "start", template.start);
      TrackStyleValue trackActiveStyle = template.trackActiveStyle;
      // One parser handles both the active and the inactive track style, so the two keys share the
      // same JSON shape.
      LazyParser trackStyleParser = templates.trackStyleJsonTemplateParser;
      JsonPropertyParser.write(context, json, "track_active_style", trackActiveStyle, trackStyleParser);
      JsonPropertyParser.write(context, json, "track_inactive_style", template.trackInactiveStyle, trackStyleParser);
      return json;
   }

   @Override
   public final Object deserialize(ParsingContext context, Object data) throws JSONException {
      JSONObject json = (JSONObject) data;
      // start and end are read as integer expressions, with numeric values converted by
      // NUMBER_TO_INT.
      TypeHelper helper = TypeHelpersKt.TYPE_HELPER_INT;
      Function1 converter = ParsingConvertersKt.NUMBER_TO_INT;
      ComponentRegistry templates = this.templates;
      LazyParser trackStyleParser = templates.trackStyleJsonTemplateParser;
      // Each key is read as optional. Argument order must match SliderTemplate's constructor: end,
      // margins, start, active style, then inactive style.
      return new SliderTemplate(
         JsonExpressionParser.readOptionalExpression(context, json, "end", helper, converter),
         (EdgeInsetsValue) JsonPropertyParser.readOptional(context, json, "margins", templates.marginsJsonTemplateParser),
         JsonExpressionParser.readOptionalExpression(context, json, "start", helper, converter),
         (TrackStyleValue) JsonPropertyParser.readOptional(context, json, "track_active_style", trackStyleParser),
         (TrackStyleValue) JsonPropertyParser.readOptional(context, json, "track_inactive_style", trackStyleParser));
   }

   @Override
   public final Object serialize(ParsingContext context, Object data) {
      // Bridges the untyped Serializer method to the typed overload; an argument that is not a
      // SliderTemplate throws ClassCastException.
      return this.serialize(context, (SliderTemplate) data);
   }
}
