/*
 * Protobuf lite builder whose state comes entirely from the superclass, which is seeded with the
 * given default instance.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class LiteMessageBuilder4 extends GeneratedMessageLite.Builder implements com.google.protobuf.MessageLiteOrBuilder {
    public LiteMessageBuilder4(GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}
