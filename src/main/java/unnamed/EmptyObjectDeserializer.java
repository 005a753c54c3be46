/*
 * Reads a JSON container into a JsonArrayNode made with Jackson's shared JsonNodeFactory. It
 * either builds a new node or fills one the caller supplies, handing the element reading to the
 * base class's deserializeContents with a fresh ContainerStack.
 */
package unnamed;

public final class EmptyObjectDeserializer extends BaseNodeDeserializer {
    public static final EmptyObjectDeserializer instance = new EmptyObjectDeserializer(JsonArrayNode.class, Boolean.TRUE);

    public EmptyObjectDeserializer(Class cls, Boolean bool) {
        super(cls, bool);
    }

    @Override
    public final Object deserialize(TokenReader reader, DeserializationCtx context) {
        if (reader.isAtContainerStart()) {
            com.fasterxml.jackson.databind.node.JsonNodeFactory nodeFactory = com.fasterxml.jackson.databind.node.JsonNodeFactory.instance;
            JsonArrayNode jsonArrayNode = new JsonArrayNode(nodeFactory);
            deserializeContents(reader, context, nodeFactory, new ContainerStack(0), jsonArrayNode);
            return jsonArrayNode;
        }
        // If reportMismatch returns normally, throw null still ends the call with a
        // NullPointerException, so non-container input never yields a value.
        context.reportMismatch(reader, JsonArrayNode.class);
        throw null;
    }

    @Override
    public final Object deserialize(TokenReader reader, DeserializationCtx context, Object obj) {
        // Merging overload: obj must be a JsonArrayNode, or a ClassCastException follows, and
        // elements are added to it in place after the same container check.
        JsonArrayNode jsonArrayNode = (JsonArrayNode) obj;
        if (reader.isAtContainerStart()) {
            deserializeContents(reader, context, com.fasterxml.jackson.databind.node.JsonNodeFactory.instance, new ContainerStack(0), jsonArrayNode);
            return jsonArrayNode;
        }
        context.reportMismatch(reader, JsonArrayNode.class);
        throw null;
    }
}
