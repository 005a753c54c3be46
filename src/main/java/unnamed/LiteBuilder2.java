/*
 * Concrete protobuf-lite builder that adds nothing to the base builder and is created from a
 * message's default instance.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class LiteBuilder2 extends GeneratedMessageLite.Builder
  implements MessageLiteOrBuilder
{ 
  
  public LiteBuilder2(GeneratedMessageLite defaultInstance)
  {
    super(defaultInstance);
  }
}
