/*
 * Encoder for the clientMetrics field that never writes anything: every encode call throws the
 * exception ByteDecoder.asException builds from the value.
 */
package unnamed;

public final class ThrowingClientMetricsHandler implements Encoder2 {
    public static final ThrowingClientMetricsHandler INSTANCE = new ThrowingClientMetricsHandler();

    static {
        FieldKey.of("clientMetrics");
    }

    @Override
    public final void encode(Object value, Object context) {
        throw ByteDecoder.asException(value);
    }
}
