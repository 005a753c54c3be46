/*
 * Marker interface that brings protobuf's MessageLiteOrBuilder to this entity type and adds no
 * methods.
 */
package unnamed;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ProtoEntityOrBuilder extends MessageLiteOrBuilder {
}
