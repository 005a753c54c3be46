/*
 * Wraps one template Field. writeToJSON fetches an ItemTemplateSerializer from the built-in parser
 * component's l5 entry and hands it the built-in parsing context together with this object. The
 * cast throws if l5 yields another type.
 */
package unnamed;

import com.yandex.div.internal.template.Field;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.JsonTemplate;
import com.yandex.div.serialization.BuiltInParserKt;

import org.json.JSONObject;

public final class SingleFieldTemplate implements JSONSerializable, JsonTemplate {
    public final Field primaryField;

    public SingleFieldTemplate(Field primaryField) {
        this.primaryField = primaryField;
    }

    @Override
    public final JSONObject writeToJSON() {
        return ((ItemTemplateSerializer) BuiltInParserKt.getBuiltInParserComponent().l5.getValue()).serialize(BuiltInParserKt.getBuiltInParsingContext(), this);
    }
}
