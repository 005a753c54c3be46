/*
 * Binds a StateHolder's saved-state provider to a lifecycle under a fixed tag. attach registers
 * this object as a lifecycle observer and registers the provider once. ON_DESTROY clears the
 * attached flag and removes the observer, so attach can run again later.
 */
package unnamed;

public final class LifecycleAttachment implements LifecycleEventListener, AutoCloseable {
    public final String tag;
    public final StateHolder host;
    public boolean attached;

    public LifecycleAttachment(String tag, StateHolder host) {
        this.tag = tag;
        this.host = host;
    }

    public final void attach(SavedStateStore savedStateRegistry, LifecycleHandle lifecycle) {
        // These getClass() calls throw NullPointerException on a null argument before any state
        // changes.
        savedStateRegistry.getClass();
        lifecycle.getClass();
        // A second attach while attached only logs a warning, so neither the observer nor the
        // provider is registered twice.
        if (attached) {
            LogHolder.Log2.warn("Already attached to lifecycleOwner");
            return;
        }
        attached = true;
        lifecycle.addObserver(this);
        androidx.savedstate.SavedStateRegistry.SavedStateProvider provider = (androidx.savedstate.SavedStateRegistry.SavedStateProvider) host.state.provider;
        savedStateRegistry.registerProvider(tag, provider);
    }

    @Override
    public final void close() {
    }

    @Override
    public final void onStateChanged(LifecycleOwnerRef owner, LifecycleEvent event) {
        if (event == LifecycleEvent.ON_DESTROY) {
            attached = false;
            owner.getLifecycle().removeObserver(this);
        }
    }
}
