/*
 * Converts a DefaultItemPlacement to and from JSON. Writing stores space_between_centers through
 * the registry's fixed-size parser and sets type to "default". Reading takes only the optional
 * space_between_centers and uses ItemPlacementDefaults.SPACE_BETWEEN_CENTERS when it is absent.
 * The untyped serialize and deserialize methods cast their argument and delegate.
 */
package unnamed;

import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.serialization.Deserializer;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.Serializer;

import org.json.JSONException;
import org.json.JSONObject;

public final class SpacingJsonSerializer implements Serializer, Deserializer {

    public final ComponentRegistry resolver;

    public SpacingJsonSerializer(ComponentRegistry componentRegistry) {
        this.resolver = componentRegistry;
    }

    public final JSONObject write(ParsingContext parsingContext, DefaultItemPlacement placement) {
        JSONObject jsonObject = new JSONObject();
        JsonPropertyParser.write(parsingContext, jsonObject, "space_between_centers", placement.spaceBetweenCenters, this.resolver.fixedSizeParser);
        JsonPropertyParser.write(parsingContext, jsonObject, "type", "default");

        return jsonObject;
    }

    public final DefaultItemPlacement parse(ParsingContext parsingContext, JSONObject jSONObject) throws JSONException {
        // Only space_between_centers is read here; the type field is not consulted while parsing.
        FixedSize size = (FixedSize) JsonPropertyParser.readOptional(parsingContext, jSONObject, "space_between_centers", this.resolver.fixedSizeParser);

        // An object with no space_between_centers, such as {"type":"default"}, produces the
        // default spacing.
        return new DefaultItemPlacement(size == null ? ItemPlacementDefaults.SPACE_BETWEEN_CENTERS : size);
    }

    @Override
    public final Object deserialize(ParsingContext parsingContext, Object obj) throws JSONException {
        return parse(parsingContext, (JSONObject) obj);
    }

    @Override
    public final Object serialize(ParsingContext parsingContext, Object obj) {
        return write(parsingContext, (DefaultItemPlacement) obj);
    }
}
