/*
 * Bare protobuf-lite builder that hands its starting message to GeneratedMessageLite.Builder and
 * adds nothing.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class LiteMessageBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public LiteMessageBuilder(GeneratedMessageLite message) {
        super(message);
    }
}
