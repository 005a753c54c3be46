/*
 * Template holding five Field values that writes itself to JSON through a serializer taken from
 * the built-in parser component.
 */
package unnamed;

import com.yandex.div.internal.template.Field;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.JsonTemplate;
import com.yandex.div.serialization.BuiltInParserKt;

import org.json.JSONObject;

public final class TemplateFieldSet implements JSONSerializable, JsonTemplate {
   public final Field primaryField;
   public final Field secondaryField;
   public final Field tertiaryField;
   public final Field quaternaryField;
   public final Field quinaryField;

   public TemplateFieldSet(Field primaryField, Field secondaryField, Field tertiaryField, Field quaternaryField, Field quinaryField) {
       this.primaryField = primaryField;
      this.secondaryField = secondaryField;
      this.tertiaryField = tertiaryField;
      this.quaternaryField = quaternaryField;
      this.quinaryField = quinaryField;
   }

   @Override
   public final JSONObject writeToJSON() {
      // The component's l7 value is cast to TemplateFieldSetSerializer and run on this object with
      // the built-in parsing context, so JSON key names and layout come from that serializer.
      return ((TemplateFieldSetSerializer)BuiltInParserKt.getBuiltInParserComponent().l7.getValue()).serialize(BuiltInParserKt.getBuiltInParsingContext(), this);
   }
}
