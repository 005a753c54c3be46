/*
 * Protobuf-lite builder with no setters of its own; it only wraps the given message.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class DefaultBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public DefaultBuilder(GeneratedMessageLite generatedMessageLite) {
        super(generatedMessageLite);
    }
}
