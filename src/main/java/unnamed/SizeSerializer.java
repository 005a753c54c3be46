/*
 * Converts a size value to and from JSON according to its variant. Fixed, match_parent and
 * wrap_content each go to a dedicated serializer fetched lazily from the registry, and the
 * matching wrapper object is built or unwrapped around it. When reading, any other type string is
 * looked up as a named template in the parsing context. That template is then resolved through the
 * registry's size template resolver.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.json.ParsingExceptionKt;
import com.yandex.div.serialization.Deserializer;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.Serializer;

import org.json.JSONException;
import org.json.JSONObject;

public final class SizeSerializer implements Serializer, Deserializer {
   public final ComponentRegistry templates;

   public SizeSerializer(ComponentRegistry templates) {
      this.templates = templates;
   }

   public final JSONObject serialize(ParsingContext context, SizeTemplateBase size) {
      ComponentRegistry templates = this.templates;
      if (size instanceof FixedSizeValue) {
         ((FixedSizeSerializer) templates.fixedSizeSerializer.getValue()).getClass();
         return FixedSizeSerializer.serializeValue(context, ((FixedSizeValue) size).value);
      }
      if (size instanceof MatchParentSizeValue) {
         return ((MatchParentSizeSerializer) templates.matchParentSizeSerializer.getValue()).serializeValue(context, ((MatchParentSizeValue) size).value);
      }
      if (size instanceof WrapContentSizeValue) {
         return ((WrapContentSizeSerializer) templates.wrapContentSizeSerializer.getValue()).serializeValue(context, ((WrapContentSizeValue) size).value);
      }
      // Any subclass other than the three handled variants reaches the no-match check.
      RuntimeChecks.noWhenBranchMatched();
      return null;
   }

   @Override
   public final Object deserialize(ParsingContext context, Object data) throws JSONException {
      JSONObject json = (JSONObject) data;
      // The "type" string picks the variant; the three built-in names are matched before any
      // template lookup.
      String type = JsonPropertyParser.readString(context, json, "type");
      ComponentRegistry templates = this.templates;
      switch (type) {
         case "match_parent": {
            MatchParentSize size = ((MatchParentSizeSerializer) templates.matchParentSizeSerializer.getValue()).deserializeValue(context, json);
            return new MatchParentSizeValue(size);
         }
         case "wrap_content": {
            WrapContentSize size = ((WrapContentSizeSerializer) templates.wrapContentSizeSerializer.getValue()).deserializeValue(context, json);
            return new WrapContentSizeValue(size);
         }
         case "fixed": {
            ((FixedSizeSerializer) templates.fixedSizeSerializer.getValue()).getClass();
            FixedSize size = FixedSizeSerializer.deserializeValue(context, json);
            return new FixedSizeValue(size);
         }
         default:
            break;
      }
      // Any other name is looked up among the parsing context's templates, with getOrThrow
      // handling names that are not found.
      EntityTemplate template = context.getTemplates().getOrThrow(type, json);
      SizeTemplate sizeTemplate;
      if (template instanceof SizeTemplate) {
         sizeTemplate = (SizeTemplate) template;
      } else {
         sizeTemplate = null;
      }
      // A template that exists but is not a SizeTemplate is reported as a type mismatch on the
      // "type" field.
      if (sizeTemplate == null) {
         throw ParsingExceptionKt.typeMismatch(json, "type", type);
      }
      // The resolver receives the template together with the raw json of this entry.
      return ((SizeTemplateResolver) templates.sizeTemplateResolver.getValue()).resolve(context, sizeTemplate, json);
   }

   @Override
   public final Object serialize(ParsingContext context, Object data) {
      // Bridges the untyped Serializer method to the typed overload; an argument that is not a
      // SizeTemplateBase throws ClassCastException.
      return this.serialize(context, (SizeTemplateBase) data);
   }
}
