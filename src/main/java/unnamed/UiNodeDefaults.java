// Another name the screens give ComposeUiNode.Companion's setters: the members are NodeSetters'.
package unnamed;

public final class UiNodeDefaults extends NodeSetters {
    private UiNodeDefaults() {}
}
