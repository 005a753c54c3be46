package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.EnumSerializer;

/**
 * kotlinx-serialization's serializer of an enum by its constants' names (the EnumSerializer that the plugin's
 * generated code builds), under the name the merged serializer factories (ConfigInitializer, FactoryLambda) give it.
 */
public final class EnumValuesSerializer<T extends Enum<T>> implements KSerializer<T> {
    private final EnumSerializer<T> delegate;

    public EnumValuesSerializer(String serialName, T[] values) {
        this.delegate = new EnumSerializer<>(serialName, values);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return delegate.getDescriptor();
    }

    @Override
    public void serialize(Encoder encoder, T value) {
        delegate.serialize(encoder, value);
    }

    @Override
    public T deserialize(Decoder decoder) {
        return delegate.deserialize(decoder);
    }

    @Override
    public String toString() {
        return delegate.toString();
    }
}
