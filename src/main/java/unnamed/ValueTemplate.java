/*
 * Template wrapping a single field that writes itself to JSON through the built-in parser
 * component's serializer and the built-in parsing context.
 */
package unnamed;

import com.yandex.div.internal.template.Field;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.JsonTemplate;
import com.yandex.div.serialization.BuiltInParserKt;
import com.yandex.div.serialization.ParsingContext;

import org.json.JSONObject;

public final class ValueTemplate implements JSONSerializable, JsonTemplate {
    public final Field field;

    @Override
    public final JSONObject writeToJSON() {
        TemplateSerializer serializer = (TemplateSerializer) BuiltInParserKt.getBuiltInParserComponent().o3.getValue();
        ParsingContext context = BuiltInParserKt.getBuiltInParsingContext();
        // Only forces a null check on the fetched serializer; the static toJson call does the
        // actual writing.
        serializer.getClass();

        return TemplateSerializer.toJson(context, this);
    }

    public ValueTemplate(Field field) {
        this.field = field;
    }
}
