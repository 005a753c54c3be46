/*
 * Builds a shared view model factory once, at class load, registering only NavViewModel with its
 * initializer.
 */
package unnamed;

import kotlin.jvm.internal.Reflection;

public abstract class ServiceRegistry {
    public static final ViewModelFactory SERVICES;

    static {
        ScopeHolder builder = new ScopeHolder(20);
        ViewModelInitializer initializer = new ViewModelInitializer(25);
        builder.register(Reflection.getOrCreateKotlinClass(NavViewModel.class), initializer);
        SERVICES = builder.build();
    }
}
