package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class MessageCodecRegistry {
    public static final MessageCodecRegistry DEFAULT = new MessageCodecRegistry(new StandardCodec(), Colors2.CODEC);
    
    public final ConcurrentHashMap codecsByEncoding;
    
    /**
     * An empty array gives an empty registry.
     */
    public MessageCodecRegistry(final MessageCodec... array) {
        this.codecsByEncoding = new ConcurrentHashMap();
        for (final MessageCodec codec : array) {
            // Keyed by encoding, so a later codec with the same encoding replaces an earlier one.
            this.codecsByEncoding.put(codec.getMessageEncoding(), codec);
        }
    }
}
