/*
 * Builds one of eleven view models on each get call, selected by the kind fixed at construction.
 * Every branch pulls fresh values from the four providers in the same order: environment, config,
 * listener, then source. Each value is cast to the constructor's parameter type. Kinds 2, 5, 8 and
 * the default expect the source provider to yield a SessionSource, and the others expect a
 * StateSource.
 */
package spay.internal;

import unnamed.BoundProvider;
import unnamed.InstanceFactory;
import unnamed.InstanceProvider;

public final class ModuleFactory implements InstanceFactory {
    public final int kind;
    /**
     * Supplies the SdkEnvironment that each built view model receives.
     */
    public final SdkEnvironmentProvider context;
    public final InstanceProvider configProvider;
    public final BoundProvider listenerProvider;
    public final BoundProvider sourceProvider;

    /**
     * The kind must agree with what sourceProvider yields. A mismatch only shows up when get casts
     * the source and throws.
     */
    public ModuleFactory(SdkEnvironmentProvider environmentProvider, BoundProvider configProvider, BoundProvider listenerProvider, BoundProvider sourceProvider, int i) {
        this.kind = i;
        this.context = environmentProvider;
        this.configProvider = configProvider;
        this.listenerProvider = listenerProvider;
        this.sourceProvider = sourceProvider;
    }

    @Override
    public final Object get() {
        // Any kind other than 0 to 9, negative values included, builds a SuccessViewModel.
        switch (this.kind) {
            case 0:
                return new CardListViewModel((SdkEnvironment) this.context.get(), (SdkConfig) this.configProvider.get(), (SpayListener) this.listenerProvider.get(), (StateSource) this.sourceProvider.get());
            case 1:
                return new BnplPlanViewModel((SdkEnvironment) this.context.get(), (SdkConfig) this.configProvider.get(), (SpayListener) this.listenerProvider.get(), (StateSource) this.sourceProvider.get());
            case 2:
                return new OtpViewModel((SdkEnvironment) this.context.get(), (SdkConfig) this.configProvider.get(), (SpayListener) this.listenerProvider.get(), (SessionSource) this.sourceProvider.get());
            // Same construction as the other branches, except that each provider value is held in
            // a local first.
            case 3: {
                SdkEnvironment environment = (SdkEnvironment) this.context.get();
                SdkConfig config = (SdkConfig) this.configProvider.get();
                SpayListener listener = (SpayListener) this.listenerProvider.get();
                StateSource source = (StateSource) this.sourceProvider.get();
                return new AuthViewModel(environment, config, listener, source);
            }
            case 4:
                return new ReviewViewModel((SdkEnvironment) this.context.get(), (SdkConfig) this.configProvider.get(), (SpayListener) this.listenerProvider.get(), (StateSource) this.sourceProvider.get());
            case 5:
                return new InputViewModel((SdkEnvironment) this.context.get(), (SdkConfig) this.configProvider.get(), (SpayListener) this.listenerProvider.get(), (SessionSource) this.sourceProvider.get());
            case 6:
                return new SplashViewModel((SdkEnvironment) this.context.get(), (SdkConfig) this.configProvider.get(), (SpayListener) this.listenerProvider.get(), (StateSource) this.sourceProvider.get());
            case 7:
                return new ErrorViewModel((SdkEnvironment) this.context.get(), (SdkConfig) this.configProvider.get(), (SpayListener) this.listenerProvider.get(), (StateSource) this.sourceProvider.get());
            case 8:
                return new PaymentViewModel((SdkEnvironment) this.context.get(), (SdkConfig) this.configProvider.get(), (SpayListener) this.listenerProvider.get(), (SessionSource) this.sourceProvider.get());
            case 9:
                return new ProfileViewModel((SdkEnvironment) this.context.get(), (SdkConfig) this.configProvider.get(), (SpayListener) this.listenerProvider.get(), (StateSource) this.sourceProvider.get());
            default:
                return new SuccessViewModel((SdkEnvironment) this.context.get(), (SdkConfig) this.configProvider.get(), (SpayListener) this.listenerProvider.get(), (SessionSource) this.sourceProvider.get());
        }
    }
}
