/*
 * Turns user properties into a LinkedHashMap by encoding them with a MapEncoder over the default
 * Json configuration and then copying the encoder's collected content; null input gives null.
 */
package fenbenor.me.services;

import java.util.LinkedHashMap;

import kotlinx.serialization.KSerializer;

import unnamed.DateFormats;
import kotlinx.serialization.json.Json;
import unnamed.MapEncoder;

public abstract class PropertiesMapper {
	public static final LinkedHashMap toPropertyMap(PUser.Properties pUser$Properties) {
		if (pUser$Properties != null) {
			Json format = Json.Default;
			KSerializer serializer = PUser.Properties.Variants.serializer();
			format.getClass();
			serializer.getClass();
			MapEncoder encoder = new MapEncoder(format);
			encoder.encode(serializer, pUser$Properties);
			return DateFormats.toLinkedHashMap(encoder.content);
		}
		return null;
	}
}
