/*
 * Marker interface that places protobuf lite messages and their builders under one project type.
 */
package unnamed;

import com.google.protobuf.MessageLiteOrBuilder;

public interface LiteMessageOrBuilder extends MessageLiteOrBuilder {
}
