package unnamed;

import kotlinx.serialization.KSerializer;

/**
 * Returns the KSerializer for the given class reference.
 */
public interface SerializerProvider {
   KSerializer serializerFor(KClassRef type);
}
