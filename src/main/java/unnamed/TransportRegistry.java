/*
 * Creates and caches one event backend per name, building each one from a factory looked up on
 * first use. getBackend holds this object's lock for the whole lookup and creation, so concurrent
 * callers asking for the same name get the same instance. When no factory exists for a name,
 * nothing is cached, and later calls repeat the lookup.
 */
package unnamed;

import android.content.Context;

import com.google.android.datatransport.cct.CctBackendFactory;

import java.util.HashMap;

public final class TransportRegistry {

    public final BiometricPromptInfo backendContext;

    public final HashMap<String, EventBackend> backends = new HashMap<>();

    public final VariantHolder factoryRegistry;

    public TransportRegistry(
            Context applicationContext,
            BiometricPromptInfo backendContext
    ) {
        this.factoryRegistry = new VariantHolder(applicationContext);
        this.backendContext = backendContext;
    }

    public final EventBackend getBackend(String backendName) {
        synchronized (this) {
            // Uses containsKey instead of a null check on the result, so a null returned by
            // factory.create is cached and returned on later calls.
            if (backends.containsKey(backendName)) {
                return backends.get(backendName);
            }

            CctBackendFactory factory = factoryRegistry.findBackendFactory(backendName);
            if (factory == null) {
                return null;
            }

            // The context combines the application context, the two clocks and the requested name.
            BackendContext context =
                    new BackendContext(
                            (Context) backendContext.applicationContext,
                            (ClockSource) backendContext.firstClock,
                            (ClockSource) backendContext.secondClock,
                            backendName);

            EventBackend backend = factory.create(context);
            backends.put(backendName, backend);

            return backend;
        }
    }
}
