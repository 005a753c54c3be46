/*
 * Provider that builds a new ServiceBundle on each get call. It pulls one value from each of seven
 * injected providers and casts each value to the type the bundle's constructor expects.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class ServiceBundleFactory implements ValueProvider {
    public final ValueProvider videoDataSourceProvider;
    public final ValueProvider queueDataSourceProvider;
    public final ValueProvider sessionInitializerProvider;
    public final ValueProvider networkFactoryProvider;
    public final ValueProvider bridgeHandlerProvider;
    public final ValueProvider configStoreProvider;
    /**
     * Supplies the CoroutineContext that is passed last to the bundle.
     */
    public final ValueProvider contextProvider;

    public ServiceBundleFactory(ValueProvider videoDataSourceProvider, ValueProvider queueDataSourceProvider, ValueProvider sessionInitializerProvider,
                      ValueProvider networkFactoryProvider, ValueProvider bridgeHandlerProvider, ValueProvider configStoreProvider,
                      ValueProvider contextProvider) {
        this.videoDataSourceProvider = videoDataSourceProvider;
        this.queueDataSourceProvider = queueDataSourceProvider;
        this.sessionInitializerProvider = sessionInitializerProvider;
        this.networkFactoryProvider = networkFactoryProvider;
        this.bridgeHandlerProvider = bridgeHandlerProvider;
        this.configStoreProvider = configStoreProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        // The seven providers are queried once per call, in constructor argument order. Whether
        // they hand back shared or new instances is up to each provider. A provider yielding the
        // wrong type fails here with ClassCastException.
        return new ServiceBundle(
            (VideoDataSource) this.videoDataSourceProvider.get(),
            (QueueDataSource) this.queueDataSourceProvider.get(),
            (SessionInitializer) this.sessionInitializerProvider.get(),
            (NetworkFactory) this.networkFactoryProvider.get(),
            (BridgeHandler) this.bridgeHandlerProvider.get(),
            (ConfigStore) this.configStoreProvider.get(),
            (CoroutineContext) this.contextProvider.get());
    }
}
