/*
 * Single shared encoder that writes a StorageMetricsWrapper's storageMetrics value to a
 * DataEncoder under one field key. The key is built once in the static block with a ProtoField
 * property carrying tag 1.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;

public final class StorageMetricsEncoder implements Encoder2 {
    public static final StorageMetricsEncoder INSTANCE = new StorageMetricsEncoder();
    public static final FieldKey storageMetricsDescriptor;

    static {
        HashMap properties = DescriptorMaps.singleProperty(ProtoField.class, new ProtoFieldTag(1));
        storageMetricsDescriptor = new FieldKey("storageMetrics", DescriptorMaps.copyOf(properties));
    }

    @Override // unnamed.ObjectEncoder
    public final void encode(Object obj, Object obj2) throws IOException {
        // Either cast throws ClassCastException on other argument types.
        StorageMetricsWrapper metrics = (StorageMetricsWrapper) obj;
        ((DataEncoder) obj2).add(storageMetricsDescriptor, metrics.storageMetrics);
    }
}
