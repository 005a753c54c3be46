/*
 * Supplies an object on demand according to a fixed variant. Variants 0, 1 and 2 build one from a
 * Class held in source together with the stored factory. Any other variant builds a
 * MolangMatchColumnTypesJsonTemplate from the factory and the states of a ClassResolverCache held
 * in source.
 */
package unnamed;

public final class ProviderFactory4 implements ObjectProvider {
    public final int variant;
    public final Object source;
    public final DataSourceFactory factory;

    public ProviderFactory4(Object obj, DataSourceFactory dataSourceFactory, int i) {
        this.variant = i;
        this.source = obj;
        this.factory = dataSourceFactory;
    }

    @Override // unnamed.ObjectProvider
    public final Object get() {
        switch (this.variant) {
            case 0:
                Class cls = (Class) this.source;
                return ProviderHelper.create(cls, this.factory);
            case 1:
                return ProviderHelper.create((Class) this.source, this.factory);
            case 2:
                return ProviderHelper.create((Class) this.source, this.factory);
            default:
                return new MolangMatchColumnTypesJsonTemplate(this.factory, (MolangDoublePropertyJsonTemplate) ((ClassResolverCache) this.source).states);
        }
    }
}
