/*
 * Carries three template Field values. writeToJSON fetches a TemplateSerializer from the built-in
 * parser component's W4 entry and passes it the built-in parsing context along with this template.
 */
package unnamed;

import com.yandex.div.internal.template.Field;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.JsonTemplate;
import com.yandex.div.serialization.BuiltInParserKt;

import org.json.JSONObject;

public final class PairedFieldsTemplate implements JSONSerializable, JsonTemplate {
    public final Field primaryField;
    public final Field secondaryField;
    public final Field tertiaryField;

    public PairedFieldsTemplate(Field primaryField, Field secondaryField, Field tertiaryField) {
        this.primaryField = primaryField;
        this.secondaryField = secondaryField;
        this.tertiaryField = tertiaryField;
    }

    @Override
    public final JSONObject writeToJSON() {
        // The serializer is looked up on each call, and the cast throws if W4 yields another type.
        return ((TemplateSerializer) BuiltInParserKt.getBuiltInParserComponent().W4.getValue()).serialize(BuiltInParserKt.getBuiltInParsingContext(), this);
    }
}
