// Stand-in for Firebase components' deferred provider (the SDK is not served): a component that may be provided
// later; the provider is set at most once and the handler waiting on it is told (DispatchRunnable kind 28).
package unnamed;

public final class DeferredProvider {
    /** The delegate before any provider is set. */
    public static final Object UNSET = new Object();

    /** The provider once set; UNSET until then. */
    public volatile Object delegate = UNSET;

    /** Told of the provider when it is set; a handler that does nothing until someone waits. */
    public ProvidedHandler pendingHandler = provider -> {
    };

    /** Told when a deferred component's provider is set. */
    public interface ProvidedHandler {
        void onProvided(ValueProvider provider);
    }
}
