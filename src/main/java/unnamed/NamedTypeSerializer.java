/*
 * Converts NamedType to and from a JSONObject with the keys name and type, going through
 * JsonPropertyParser with the given parsing context.
 */
package unnamed;

import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.serialization.Deserializer;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.Serializer;

import org.json.JSONException;
import org.json.JSONObject;

public final class NamedTypeSerializer implements Serializer, Deserializer {
    @Override
    public final Object deserialize(ParsingContext parsingContext, Object obj) throws JSONException {
        JSONObject json = (JSONObject) obj;
        // type is read through ValueType.FROM_STRING, and serialize writes it with TO_STRING, so
        // the two converters must agree on one string form for a value to survive a round trip.
        return new NamedType((String) JsonPropertyParser.read(parsingContext, json, "name"), (ValueType) JsonPropertyParser.read(parsingContext, json, "type", ValueType.FROM_STRING));
    }

    @Override
    public final Object serialize(ParsingContext parsingContext, Object obj) {
        NamedType namedType = (NamedType) obj;
        JSONObject json = new JSONObject();
        JsonPropertyParser.write(parsingContext, json, "name", namedType.name);
        JsonPropertyParser.write(parsingContext, json, "type", namedType.type, ValueType.TO_STRING);
        return json;
    }
}
