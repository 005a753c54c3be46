/*
 * Protobuf lite builder bound to the message instance its constructor receives.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class LiteMessageBuilder3 extends GeneratedMessageLite.Builder implements LiteMessageOrBuilder {
    public LiteMessageBuilder3(GeneratedMessageLite generatedMessageLite) {
        super(generatedMessageLite);
    }
}
