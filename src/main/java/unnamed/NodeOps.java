// Another name the screens give ComposeUiNode.Companion's setters: the members are NodeSetters'.
package unnamed;

public final class NodeOps extends NodeSetters {
    private NodeOps() {}
}
