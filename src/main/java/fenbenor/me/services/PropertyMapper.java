/*
 * Turns a user's properties object into a LinkedHashMap by encoding it with a map-building encoder
 * that uses the default Json configuration and the properties serializer.
 */
package fenbenor.me.services;

import java.util.LinkedHashMap;

import kotlinx.serialization.KSerializer;

import unnamed.DateFormats;
import unnamed.MapEncoder;
import kotlinx.serialization.json.Json;

public abstract class PropertyMapper {
    public static final LinkedHashMap toMap(PUser.Properties properties) {
        if (properties != null) {
            Json format = Json.Default;
            KSerializer serializer = (KSerializer) PUser.Properties.Variants.serializer();
            format.getClass();
            serializer.getClass();
            MapEncoder encoder = new MapEncoder(format);
            encoder.encode(serializer, properties);
            return DateFormats.toLinkedHashMap(encoder.content);
        }
        // Null properties give null, not an empty map.
        return null;
    }
}
