/*
 * Walks the elements of a Jackson array node one at a time, reporting each as a token and making
 * it the current node. It can open child cursors on nested arrays or objects. nextToken moves the
 * element iterator forward and counts the index. iterateArray and iterateObject use whatever
 * nextToken last made current, so they must be called after it has landed on a container.
 */
package unnamed;

import java.util.Iterator;

public final class JsonTreeIterator extends JsonTreeCursor {
    public com.fasterxml.jackson.databind.JsonNode currentNode;
    public final Iterator iterator;

    public JsonTreeIterator(com.fasterxml.jackson.databind.JsonNode root, JsonTreeCursor parent) {
        super(1, parent);
        this.iterator = root.elements();
    }

    @Override
    public final JsonTreeIterator iterateArray() {
        return new JsonTreeIterator(this.currentNode, this);
    }

    @Override
    public final JsonTreeObjectIterator iterateObject() {
        return new JsonTreeObjectIterator(this.currentNode, this);
    }

    @Override
    public final com.fasterxml.jackson.databind.JsonNode getCurrentNode() {
        return this.currentNode;
    }

    @Override
    public final JsonTokenType nextToken() {
        Iterator it = this.iterator;
        if (!it.hasNext()) {
            // At the end the current node is cleared and END_ARRAY is returned, and every later
            // call returns END_ARRAY again.
            this.currentNode = null;
            return JsonTokenType.END_ARRAY;
        }
        this.index++;
        com.fasterxml.jackson.databind.JsonNode next = (com.fasterxml.jackson.databind.JsonNode) it.next();
        this.currentNode = next;
        return next.asToken();
    }

    @Override
    public final TreeReadContext getParentContext() {
        return this.parent;
    }
}
