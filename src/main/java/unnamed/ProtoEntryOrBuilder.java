/*
 * Marker interface extending protobuf's MessageLiteOrBuilder; it adds no members of its own.
 */
package unnamed;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ProtoEntryOrBuilder extends MessageLiteOrBuilder {
}
