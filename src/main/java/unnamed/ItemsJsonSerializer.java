/*
 * Template holding an id field and an items field that writes both back to a JSONObject under the
 * keys "id" and "items".
 */
package unnamed;

import com.yandex.div.internal.parser.JsonFieldParser;
import com.yandex.div.internal.template.Field;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.JsonTemplate;
import com.yandex.div.serialization.BuiltInParserKt;
import com.yandex.div.serialization.ParsingContext;

import org.json.JSONObject;

public final class ItemsJsonSerializer implements JSONSerializable, JsonTemplate {

    public final Field idField;
    public final Field itemsField;

    public ItemsJsonSerializer(Field idField, Field itemsField) {
        this.idField = idField;
        this.itemsField = itemsField;
    }

    @Override
    public final JSONObject writeToJSON() {
        // The parser component and parsing context are the library's built-in ones, fetched again
        // on every write.
        DivListJsonEntityParser divListJsonEntityParser = (DivListJsonEntityParser) BuiltInParserKt.getBuiltInParserComponent().F5.getValue();
        ParsingContext parsingContext = BuiltInParserKt.getBuiltInParsingContext();
        divListJsonEntityParser.getClass();
        JSONObject json = new JSONObject();
        JsonFieldParser.writeField(parsingContext, json, "id", this.idField);
        TemplateParserHolder delegate = divListJsonEntityParser.itemsTemplate.A9;
        // The list is written element by element through the delegate taken from the list parser's
        // items template; "id" above is written as a plain field.
        JsonFieldParser.writeListField(parsingContext, json, "items", this.itemsField, delegate);
        return json;
    }
}
