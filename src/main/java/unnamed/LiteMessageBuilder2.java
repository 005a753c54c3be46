/*
 * Protobuf-lite builder that adds nothing to GeneratedMessageLite.Builder and builds from the
 * message given to its constructor.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class LiteMessageBuilder2 extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public LiteMessageBuilder2(GeneratedMessageLite message) {
        super(message);
    }
}
