/*
 * Marker interface extending protobuf's MessageLiteOrBuilder without adding methods.
 */
package unnamed;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ProtoMessageOrBuilder2 extends MessageLiteOrBuilder {
}
