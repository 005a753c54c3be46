// Jsoup's node visitor under the face that MediaDelegate's text collector (Element.text()'s
// visitor) implements: appendNode on entering a node, appendBlockSeparator on leaving it.
package unnamed;

import org.jsoup.nodes.Node;
import org.jsoup.select.NodeVisitor;

public interface NodeVisitorCallback extends NodeVisitor {
    void appendNode(Node node, int depth);

    void appendBlockSeparator(Node node, int depth);

    @Override
    default void head(Node node, int depth) {
        appendNode(node, depth);
    }

    @Override
    default void tail(Node node, int depth) {
        appendBlockSeparator(node, depth);
    }
}
