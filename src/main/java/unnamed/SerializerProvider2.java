/*
 * Returns the shared ModelSerializer instance as the kotlinx.serialization serializer.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class SerializerProvider2 {
    @NotNull
    public final KSerializer serializer() {
        return ModelSerializer.INSTANCE;
    }
}
