/*
 * Builds a new object on every get() call from source and factory, in the way kind selects.
 */
package unnamed;

public final class DependencyProvider implements ValueProvider {
    public final Object source;
    public final Injector factory;
    public final int kind;


    public DependencyProvider(Object source, Injector factory, int kind)
    {
        this.kind = kind;
        this.source = source;
        this.factory = factory;
    }

    @Override
    public final Object get()
    {

        // Kinds 0, 1 and 2 all treat source as a Class and resolve it through the factory. Any
        // other kind expects a ComponentHolder and wraps its component in a new ViewModelImpl.
        switch (kind) {
            default:
                return new ViewModelImpl(factory, (ScopeOwner)((ComponentHolder)source).component);

            case 2:
                return Injection.resolve((Class)source, factory);

            case 1:
                return Injection.resolve((Class)source, factory);

            case 0:
                return Injection.resolve((Class)source, factory);
        }
    }
}
