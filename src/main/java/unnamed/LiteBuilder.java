/*
 * Protobuf lite builder over the given default message, with no behavior of its own.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class LiteBuilder extends GeneratedMessageLite.Builder implements com.google.protobuf.MessageLiteOrBuilder {
   public LiteBuilder(GeneratedMessageLite message) {
      super(message);
   }
}
