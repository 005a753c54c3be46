/*
 * Maps each compressor's message encoding name to that compressor. DEFAULT is preloaded with
 * gRPC's gzip and identity codecs.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class MessageCodecRegistry {
    public static final MessageCodecRegistry DEFAULT = new MessageCodecRegistry(new io.grpc.Codec.Gzip(), io.grpc.Codec.Identity.NONE);
    
    public final ConcurrentHashMap codecsByEncoding;
    
    public MessageCodecRegistry(final io.grpc.Compressor... array) {
        this.codecsByEncoding = new ConcurrentHashMap();
        for (final io.grpc.Compressor codec : array) {
            // If two compressors report the same encoding, the later one replaces the earlier.
            this.codecsByEncoding.put(codec.getMessageEncoding(), codec);
        }
    }
}
