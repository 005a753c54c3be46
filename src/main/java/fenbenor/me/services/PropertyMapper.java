package fenbenor.me.services;

import java.util.LinkedHashMap;

import kotlinx.serialization.KSerializer;

import unnamed.DateFormats2;
import unnamed.MapEncoder;
import unnamed.MapFormat;

public abstract class PropertyMapper {
    public static final LinkedHashMap toMap(PUser$Properties properties) {
        // Null input yields null, not an empty map.
        if (properties != null) {
            MapFormat format = MapFormat.DEFAULT;
            KSerializer serializer = (KSerializer) PUser$Properties.Companion.serializer();
            // These getClass calls throw NullPointerException on a null format or serializer
            // before encoding starts.
            format.getClass();
            serializer.getClass();
            MapEncoder encoder = new MapEncoder(format);
            encoder.encode(serializer, properties);
            return DateFormats2.toLinkedMap(encoder.map);
        }
        return null;
    }
}
