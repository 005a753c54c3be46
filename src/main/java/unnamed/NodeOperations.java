// Another name the screens give ComposeUiNode.Companion's setters: the members are NodeSetters'.
package unnamed;

public final class NodeOperations extends NodeSetters {
    private NodeOperations() {}
}
