// Another name the screens give androidx.compose.runtime.Updater's helpers: the members are Updaters'.
package unnamed;

public final class NodeUpdater extends Updaters {
    private NodeUpdater() {}
}
