/*
 * Creates ComponentHolder encoders only for encodings in its supported set; all of them share one
 * buffer pool and clock.
 */
package unnamed;

import java.util.Set;

public final class SupportedEncodingFactory implements EncoderFactory {
    public final BufferPool bufferPool;
    public final Set supportedEncodings;
    public final Clock clock;

    public SupportedEncodingFactory(Set set, BufferPool bufferPool, Clock clock) {
        this.supportedEncodings = set;
        this.bufferPool = bufferPool;
        this.clock = clock;
    }

    public final ComponentHolder create(String str, Encoding encoding, EncoderOptions encoderOptions) {
        Set set = this.supportedEncodings;
        if (set.contains(encoding)) {
            return new ComponentHolder(this.bufferPool, str, encoding, encoderOptions, this.clock);
        }
        // An unsupported encoding is logged and yields null, so callers must handle a null result.
        LogUtils.log("%s is not supported byt this factory. Supported encodings are: %s.", new Object[]{encoding, set});
        return null;
    }
}
