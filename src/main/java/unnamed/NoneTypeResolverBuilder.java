/*
 * Shared singleton builder. forType wraps the builder itself, the class and the resolver in a
 * NoneTypeResolverImpl, and findSerializerFor returns null for every class.
 */
package unnamed;

public final class NoneTypeResolverBuilder extends AppHelpers {
    public static final NoneTypeResolverBuilder INSTANCE = new NoneTypeResolverBuilder();

    @Override
    public final AppHelpers forType(Class cls, TypeIdResolver typeIdResolver) {
        return new NoneTypeResolverImpl(this, cls, typeIdResolver);
    }

    @Override
    public final TypeIdResolver findSerializerFor(Class cls) {
        return null;
    }

    public NoneTypeResolverBuilder() {
        super(0);
    }
}
