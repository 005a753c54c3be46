/*
 * Callback contract taking a lifecycle observer registry and a navigation entry to bind.
 */
package unnamed;

public interface ActionHandler2 {
    void bind(LifecycleObserverRegistry registry, NavigationEntry entry);
}
