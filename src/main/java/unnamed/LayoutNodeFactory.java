// Another name the screens give ComposeUiNode.Companion (its COMPANION): the members are NodeSetters'.
package unnamed;

public final class LayoutNodeFactory extends NodeSetters {
    private LayoutNodeFactory() {}
}
