// Another name the screens give ComposeUiNode.Companion's setters: the members are NodeSetters'.
package unnamed;

public final class UiNodeOps extends NodeSetters {
    private UiNodeOps() {}
}
