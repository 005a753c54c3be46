/*
 * Holds a JSON object as named child nodes in a LinkedHashMap, so fields keep insertion order when
 * iterated or written. Both serialize paths walk the same map and may drop fields whose value is
 * an empty array node. The typed path wraps the fields in the type serializer's prefix and suffix
 * instead of plain start and end markers. Equality and hashing look only at the child map.
 */
package unnamed;

import com.fasterxml.jackson.databind.node.ContainerNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.JsonNodeType;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class JsonObjectNode extends ContainerNode {
    /**
     * Maps field name to child node; a name put again keeps its first position but takes the new
     * node.
     */
    public final LinkedHashMap children;

    public JsonObjectNode(JsonNodeFactory nodeFactory) {
        super(nodeFactory);
        this.children = new LinkedHashMap();
    }

    @Override
    public final void serialize(JsonWriter jsonWriter, SerializationContext provider) {
        // Empty array children are left out unless empty arrays are to be written
        boolean skipEmpty = provider != null && !provider.config.isEnabled(SerializationFeature.WRITE_EMPTY_JSON_ARRAYS);
        // skipEmpty is false when the provider is null, so every field is written in that case.
        jsonWriter.writeStartObject(this);
        LinkedHashMap linkedHashMap = this.children;
        for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
            JsonNode jsonNode = (JsonNode) entry.getValue();
            if (skipEmpty) {
                jsonNode.getClass();
                // Only array nodes are dropped; empty objects and null nodes are still written.
                // For example, children a=[] and b=1 with the feature off produce just {"b":1}.
                if ((jsonNode instanceof JsonArrayNode) && ((JsonArrayNode) jsonNode).children.isEmpty()) {
                    continue;
                }
            }
            jsonWriter.writeFieldName((String) entry.getKey());
            jsonNode.serialize(jsonWriter, provider);
        }
        jsonWriter.writeEndObject();
    }

    @Override
    public final void serializeWithType(JsonWriter jsonWriter, SerializationContext provider, TypeSerializer typeSer) {
        // Same rule as serialize: arrays with no children are left out unless the feature is on or
        // the provider is null.
        boolean skipEmpty = provider != null && !provider.config.isEnabled(SerializationFeature.WRITE_EMPTY_JSON_ARRAYS);
        WritableTypeId writePrefixTypeDecorator = typeSer.writePrefixTypeDecorator(jsonWriter, typeSer.typeId(JsonToken.START_OBJECT, this));
        LinkedHashMap linkedHashMap = this.children;
        for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
            JsonNode jsonNode = (JsonNode) entry.getValue();
            if (skipEmpty) {
                jsonNode.getClass();
                if ((jsonNode instanceof JsonArrayNode) && ((JsonArrayNode) jsonNode).children.isEmpty()) {
                    continue;
                }
            }
            jsonWriter.writeFieldName((String) entry.getKey());
            // Children go through plain serialize, so type ids are added only around this object
            // and not inside it.
            jsonNode.serialize(jsonWriter, provider);
        }
        typeSer.writeSuffixTypeDecorator(jsonWriter, writePrefixTypeDecorator);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (o == null) return false;
        if (!(o instanceof JsonObjectNode)) {
            return false;
        }
        JsonObjectNode jsonObjectNode = (JsonObjectNode) o;
        // Map equality ignores order, so two objects with the same fields in a different order are
        // equal.
        return this.children.equals(jsonObjectNode.children);
    }

    @Override
    public final JsonToken getJsonToken() {
        return JsonToken.START_OBJECT;
    }

    @Override
    public final int hashCode() {
        return this.children.hashCode();
    }

    @Override
    public final boolean isEmpty() {
        return this.children.isEmpty();
    }

    @Override
    public final Iterator elements() {
        return this.children.values().iterator();
    }

    @Override
    public final TreeNode get(String str) {
        return (TreeNode) this.children.get(str);
    }

    @Override
    public final JsonNodeType getNodeType() {
        return JsonNodeType.OBJECT;
    }

    /**
     * Stores the node under the name and returns the node it replaced, or null if the name was
     * new. A null node is stored as NullNode.instance, so this method never puts a null value into
     * the map.
     */
    public final TreeNode putNode(TreeNode treeNode, String str) {
        if (treeNode == null) {
            nodeFactory.getClass();
            treeNode = NullNode.instance;
        }
        return (TreeNode) this.children.put(str, treeNode);
    }
}
